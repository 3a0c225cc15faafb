/*
 * Background job that uploads the locally stored read log of one book. It takes the book id from
 * the input data and fails if the id is missing. It uploads only while a user is cached. It then
 * loads the log for that user and book and, if a chapter was read, posts it and blocks until the
 * call ends.
 */
package com.evbetor.app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.network.ApiProvider
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.ReadLogModel
import config.AppConfig
import io.reactivex.Completable

class PostHistoryWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {
        val id = inputData.getInt("id", -1)

        // -1 is the default getInt returns when the key is absent.
        if (id == -1) return ListenableWorker.Result.failure()

        val repository = AppConfig.provideBookRepository()
        val userRepository = AppConfig.provideUserRepository() as UserDataRepository
        // With no cached user nothing is uploaded and the work still reports success.
        if (userRepository.cachedUser != null) {
            val store = (repository as BookDataRepository).store
            val readLog = store.local.getReadLog(store.userId(), id)
            val chapterId = readLog.chapterId
            // Nothing to upload while no chapter has been read
            val upload = if (chapterId <= 0) {
                Completable.complete()
            } else {
                val service = (store.remote.apiProvider as ApiProvider).service() as ApiService
                Completable.fromSingle(
                        service.saveReadLog(ReadLogModel(readLog.bookId, chapterId, readLog.chapterTitle, readLog.chapterPosition, readLog.readTime.toInt()))
                )
            }
            // blockingGet returns the upload's error, or null when it completed, so any error
            // gives failure.
            if (upload.blockingGet() != null) return ListenableWorker.Result.failure()
        }

        return ListenableWorker.Result.success()
    }
}
