package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.coroutineScope

class RefreshUserWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        v_2.r0()
            .getUserInfo()
            .ignoreElement()
            .blockingGet()
            ?.let {
                // The labelled return leaves doWork directly, so Result.success() below runs only when b()
                // returns null.
                return@coroutineScope Result.failure()
            }
        Result.success()
    }
}
