/*
 * Syncs locally recorded reading-history operations with the cloud, then pulls the cloud history
 * and requests the batch shelf for the books it lists. Each operation becomes either a save entry
 * or a delete entry, and both uploads run together through zip. Local history is cleared only
 * after the pull succeeds, and the worker returns once the whole chain finishes or fails.
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.model.Message
import kotlinx.coroutines.coroutineScope

class BookHistoryPullWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val storeId = v_2.H()
        if (storeId > 0) {
            val dataR = v_2.p()
            val operations = dataR.getHistoryOps()
            val saveHistory = mutableListOf<String>()
            val deleteHistory = mutableListOf<String>()
            operations.forEach {
                // Operations with a positive chapter and read time are saved, for example bookId
                // 7, chapter 3, readTime 1200 becomes "7_3_1200"; any other operation deletes book
                // "7" instead.
                if (it.chapterId > 0 && it.readTime > 0) {
                    saveHistory += it.bookId.toString() + "_" + it.chapterId + "_" + it.readTime
                } else {
                    deleteHistory += it.bookId.toString()
                }
            }
            // An empty list is replaced by a ready Message so zip still receives two sources.
            val saveSingle = if (saveHistory.isEmpty()) {
                io.reactivex.Single.just<Any>(Message(0, ""))
            } else {
                dataR.saveCloudHistory(ArrayList(saveHistory))
            }
            val deleteSingle = if (deleteHistory.isEmpty()) {
                io.reactivex.Single.just<Any>(Message(0, ""))
            } else {
                dataR.deleteCloudHistory(deleteHistory)
            }

            io.reactivex.Single.zip(
                saveSingle as io.reactivex.Single<Any>, deleteSingle as io.reactivex.Single<Any>,
                io.reactivex.functions.BiFunction<Any, Any, Any> { _, deleteResult -> deleteResult }
            )
                .flatMap { dataR.pullCloudHistory() }
                // after success clear local
                .doOnSuccess { dataR.clearHistory() }
                .filter { it.data.isNotEmpty() }
                .flatMapSingle { logs -> dataR.getBookBatchShelf(logs.data.map { it.bookId }.toIntArray(), false) }
                .ignoreElement()
                .blockingGet().let {
                    // blockingGet returns null when the chain completed, including when the pulled
                    // list was empty, and the error otherwise.
                    if (it == null) {
                        Result.success()
                    }
                    else {
                        Result.failure()
                    }
                }

        } else {
            Result.success()
        }
    }
}
