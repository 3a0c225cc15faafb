/*
 * Binds a push token kept in preferences through a repository call when a positive store id is
 * present, then reports the outcome to WorkManager. A non-null value from blockingGet is treated
 * as an error; without a positive id nothing is sent and the work succeeds.
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.evbetor.app.data.PreferenceManager
import kotlinx.coroutines.coroutineScope

class HuaWeiPushRegisterWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        val storeId = v_2.H()
        // Zero or negative ids skip binding entirely and fall through to success.
        if (storeId > 0) {
            val repository = v_2.r0()
            // A missing or null preference becomes an empty token, which is still sent.
            val token = PreferenceManager.mPreferences.getString("hw_push_token", "") ?: ""
            if (repository.bindPush(token).blockingGet() != null) {
                // The binding is retried until the attempt limit is reached, then reported as failed.
                return@coroutineScope if (runAttemptCount >= 6) ListenableWorker.Result.failure() else ListenableWorker.Result.retry()
            }
        }
        // Reached both when binding returned no error and when the id check was skipped.
        ListenableWorker.Result.success()
    }
}
