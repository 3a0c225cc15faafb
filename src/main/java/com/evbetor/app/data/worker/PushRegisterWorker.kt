/*
 * Runs as a WorkManager coroutine job: it looks up the current user through the DAO and, when the
 * chain yields a value, calls unbindPush with the stored token and blocks on it. A non-null
 * blocking result fails the work, and every other path succeeds.
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.evbetor.app.data.PreferenceManager
import com.elritix.data.database.AppDatabase
import com.elritix.data.provider
import com.elritix.data.w0
import kotlinx.coroutines.coroutineScope

class PushRegisterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        // With no current user, or a null at any step of this chain, nothing is unbound and Result.success()
        // below is returned.
        val repository = v_2.r0()
        (repository.store.database.provider.database as AppDatabase)
            .userDao()
            .currentUser()
            ?.let { kotlin.reflect.v_2.w0(it) }
            ?.let {
                // A missing token becomes an empty string before the call.
                val pushToken = PreferenceManager.mPreferences.getString("fcm_token", "")
                // blockingGet() holds the worker until unbinding finishes.
                repository.unbindPush(pushToken ?: "").blockingGet()?.let {
                    return@coroutineScope Result.failure()
                }
            }
        Result.success()
    }
}
