package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope

class BookshelfPushWorker(
    context: Context, params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        // Zero or below skips the sync and returns Result.success().
        if (v_2.H() <= 0) {
            return@coroutineScope Result.success()
        }

        // This blocks until the push (bookshelf.sync) completes, and any error maps to Result.failure().
        if (v_2.q().pushCloudBookShelfAllWithResponse().blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
