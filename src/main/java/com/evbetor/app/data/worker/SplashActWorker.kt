/*
 * Fetches the splash activity and prepares for it in the background. When the list has entries,
 * Glide preloads the first item's image, and an ImageLoadCallback receives the act repository,
 * index 0 and the mapped list. When the list is empty, the cached splash entry for the current
 * user is removed. An error makes the work fail rather than retry.
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.elritix.data.cache.CacheClient
import kotlinx.coroutines.coroutineScope

class SplashActWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result = coroutineScope {
        val benefitRepository = v_2.n()
        val actRepository = v_2.c()
        // blockingGet holds the worker until the request ends and yields its error, or null.
        val throwable =
            benefitRepository.requestSplashActOperation()
                .doOnSuccess { data ->
                    if (data.list.isNotEmpty()) {
                        // Preload the splash image so it is cached before it is shown
                        Glide.with(applicationContext)
                            .load(data.list[0].image)
                            .listener(
                                ImageLoadCallback(
                                    actRepository,
                                    0,
                                    with(kotlin.reflect.v_2) { data.mapActOperationList }
                                ) as RequestListener<Drawable>
                            )
                            .preload()
                    } else {
                        // No splash activity any more: drop the cached one for the current user
                        val preferences = v_2.store.cache
                        val userId = v_2.H()
                        // The cache key embeds the user id. The entry is removed only when its
                        // stored value is non-blank.
                        if (!preferences.getString("act_splash:$userId").isBlank()) {
                            CacheClient.getCache().remove("act_splash:$userId")
                        }
                    }
                }
                .ignoreElement()
                .blockingGet()
        // Glide's preload runs asynchronously, so success does not mean the image has finished
        // loading.
        if (throwable != null) {
            Result.failure()
        } else {
            Result.Success()
        }
    }
}
