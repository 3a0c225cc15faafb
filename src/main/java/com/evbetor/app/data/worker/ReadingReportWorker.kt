/*
 * Runs as a WorkManager coroutine job that makes one reportReadingTime call for the id from
 * v_2.H(), with today's start-of-day time in seconds. Wrapping the Single in a Completable makes
 * blockingGet() return either the error or null, which maps to failure or success.
 */
package com.evbetor.app.data.worker

import kotlin.reflect.v_2.Companion.startOfDay
import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope

class ReadingReportWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        val userId = v_2.H()
        // Zero or negative ids end with success, so WorkManager does not retry.
        if (userId <= 0) {
            return@coroutineScope Result.success()
        }
        // The value from z() is divided by 1000 and narrowed to Int: 1_700_000_000_123 gives
        // 1_700_000_000. A null from blockingGet() gives Result.success().
        io.reactivex.Completable.fromSingle(
            v_2.p()
                .reportReadingTime(
                    userId,
                    (System.currentTimeMillis().startOfDay() / 1000L).toInt(),
                    false
                )
        )
            .blockingGet()
            ?.let { Result.failure() } ?: Result.success()
    }
}
