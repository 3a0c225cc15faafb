/*
 * Deletes stored action dialog show times through the repository; the "clear_all" input flag
 * defaults to false when absent and is passed straight through, and any throwable yields Failure.
 */
package com.evbetor.app.worker.actiondialog

import android.content.Context
import androidx.credentials.v_2
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elritix.data.UserActionShowTimeRepository

class ClearUserActionDialogDataWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            UserActionShowTimeRepository(v_2.store).deleteShowTimes(inputData.getBoolean("clear_all", false))
            return Result.Success()
        } catch (e: Throwable) {
            return Result.Failure()
        }
    }
}
