/*
 * Loads user action dialog data through a repository backed by v_2.store, waits for it with
 * blockingGet, and stores it in ActionPopupConfig.b; any throwable, including a failed cast,
 * yields Failure rather than propagating.
 */
package com.evbetor.app.worker.actiondialog

import android.content.Context
import androidx.credentials.v_2
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.facebook.appevents.cloudbridge.ActionPopupConfig
import com.elritix.data.UserActionShowTimeRepository

class ActionDialogWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {

        try {
            val data = UserActionShowTimeRepository(v_2.store).getUserActionDialogData()
            ActionPopupConfig.b = data.blockingGet() as app.model.CacheHolder
            return Result.Success()
        } catch (e: Throwable) {
            return Result.Failure()
        }
    }
}
