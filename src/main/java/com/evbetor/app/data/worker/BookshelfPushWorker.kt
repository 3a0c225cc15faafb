package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.o_2
import androidx.work.q_2
import kotlinx.coroutines.coroutineScope

class BookshelfPushWorker(
    context: Context, params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        // Zero or below skips the sync and returns q_2().
        if (v_2.H() <= 0) {
            return@coroutineScope q_2()
        }

        // This blocks until the push (bookshelf.sync) completes, and any error maps to o_2().
        if (v_2.q().pushCloudBookShelfAllWithResponse().blockingGet() != null) {
            o_2()
        } else {
            q_2()
        }
    }
}
