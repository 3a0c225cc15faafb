/*
 * When v_2.H() is not zero, calls finishBenefits on v_2.n() and waits for it to finish. It reports
 * Result.failure() on error and Result.success() otherwise. Only exactly zero short-circuits, so a
 * negative value still makes the call.
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope

class FinishBenefitsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        if (v_2.H() == 0) {
            return@coroutineScope Result.success()
        }

        // ignoreElement later drops any success value, so only whether the call errors decides the
        // result.
        val result = v_2.n().finishBenefits()

        // This blocks until the call completes, and an error gives Result.failure().
        if (result.ignoreElement().blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
