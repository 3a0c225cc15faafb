/*
 * Pulls the whole cloud bookshelf through the repository from v_2.q() as a WorkManager job,
 * blocking until the call ends and turning a returned error into failure.
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope

class BookshelfFolderPullWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val storeId = v_2.H()
        // A value of zero or less from v_2.H() skips the pull and reports success.
        if (storeId <= 0) {
            Result.success()
        } else {
            val repository = v_2.q()
            val error = repository.pullCloudBookShelfAllWithResponse().blockingGet()
            // A non-null error yields Result.failure() instead of success.
            if (error != null) Result.failure() else Result.success()
        }
    }
}
