/*
 * Sends locally stored reading-history operations to the cloud as a WorkManager job. Each op
 * becomes either a save key or a delete id, and the two requests are zipped and run synchronously
 * through e_2 with clearHistory as the consumer. Any error becomes Result.failure().
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.reactivex.internal.operators.single.e_2
import app.model.Message
import kotlinx.coroutines.coroutineScope

class BookHistoryPushWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val storeId = v_2.H()
        // A value of zero or less from v_2.H() ends the job as success without reading any ops.
        if (storeId <= 0) {
            Result.success()
        } else {
            val repository = v_2.p()
            val ops = repository.getHistoryOps()

            val cloud = ArrayList<String>()
            val delete = ArrayList<String>()

            for (op in ops) {
                val bookId = op.bookId
                // history_op holds bookId, chapterId and readTime: the two later columns fill the
                // second and third parts.
                val sourceId = op.chapterId
                val chapterId = op.readTime

                // Both later parts must be positive to save: bookId 7, chapterId 3 and readTime 12
                // give "7_3_12", while a zero in either sends "7" to the delete list.
                if (sourceId > 0 && chapterId > 0) {
                    cloud.add("${bookId}_${sourceId}_${chapterId}")
                } else {
                    delete.add(bookId.toString())
                }
            }

            val s1 = if (cloud.isEmpty()) {
                // An already finished Single stands in for an empty list, so zip still emits.
                io.reactivex.Single.just<Any>(Message(0, ""))
            } else {
                repository.saveCloudHistory(cloud)
            }

            val s2 = if (delete.isEmpty()) {
                io.reactivex.Single.just<Any>(Message(0, ""))
            } else {
                repository.deleteCloudHistory(delete)
            }

            // Combine both requests, clear local history on success and block for the outcome
            val throwable = io.reactivex.Completable.fromSingle(
                e_2(io.reactivex.Single.zip(s1 as io.reactivex.Single<Any>, s2 as io.reactivex.Single<Any>, io.reactivex.functions.BiFunction<Any, Any, Any> { _, y -> y }), io.reactivex.functions.Consumer<Any> { repository.clearHistory() }, 1)
            ).blockingGet()

            // Completable.blockingGet returns the error, or null once both requests have
            // completed.
            if (throwable != null) Result.failure() else Result.success()
        }
    }
}
