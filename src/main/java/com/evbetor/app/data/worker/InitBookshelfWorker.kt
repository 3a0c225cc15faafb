/*
 * Calls initBookshelf on the object from v_2.d0() and blocks until it finishes, turning any
 * returned error into a permanent failure.
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope

class InitBookshelfWorker(context: Context, params: WorkerParameters) :
        CoroutineWorker(context, params) {
    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        val e = v_2.d0().initBookshelf().blockingGet()
        // No retry is requested, so WorkManager does not rerun this work after an error.
        if (e != null) {
            ListenableWorker.Result.failure()
        } else {
            ListenableWorker.Result.success()
        }
    }
}
