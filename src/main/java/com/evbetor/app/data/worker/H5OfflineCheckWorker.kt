/*
 * Runs a single check through a WorkManager Worker and maps its outcome to success, retry or
 * failure, giving up once the attempt count passes the limit.
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.android.billingclient.api.g0_2

class H5OfflineCheckWorker(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        // Attempt counts start at 0, so counts 0 to 3 still run the check and the fifth run fails
        // outright.
        if (runAttemptCount > 3) {
            return ListenableWorker.Result.failure()
        }
        return try {
            if (g0_2(4).d()) {
                ListenableWorker.Result.success()
            } else {
                runAttemptCount
                ListenableWorker.Result.retry()
            }
        } catch (e: Throwable) {
            // A thrown error is retried like a false result, not failed.
            ListenableWorker.Result.retry()
        }
    }
}
