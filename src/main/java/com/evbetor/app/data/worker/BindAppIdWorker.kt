package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.coroutineScope

class BindAppIdWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    var appsFlyerId = ""

    override suspend fun doWork(): Result = coroutineScope {
        val dataP = v_2.o0()
        val sensorsId = dataP.store.cache.getString("distinct_id")
        val channel = dataP.store.cache.getString("sensors_channel")
        // A blank id or channel skips binding and returns Result.retry() instead of success.
        if (sensorsId.isBlank() || channel.isBlank()) {
            Result.retry()
        } else {
            try {
                // A null id becomes an empty string, so bindAppId always gets a non-null value.
                appsFlyerId = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id ?: ""
                if (appsFlyerId.isNotEmpty()) {
                    // an id made only of zeros and dashes is treated as missing
                    if (appsFlyerId.matches("^[0\\-]+$".toRegex())) {
                        appsFlyerId = ""
                    }
                }

            } catch (e: Exception) {
                // the id could not be read; bind without it
            }

            // blockingGet yields null when the bind completes and the error otherwise.
            dataP.bindAppId(appsFlyerId, sensorsId, channel).ignoreElement().blockingGet().let {
                if (it == null) {
                    Result.success()
                }
                else {
                    Result.failure()
                }
            }

        }
    }
}
