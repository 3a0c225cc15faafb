package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.o_2
import androidx.work.q_2
import kotlinx.coroutines.coroutineScope

class RefreshUserWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        v_2.r0()
            .getUserInfo()
            .ignoreElement()
            .blockingGet()
            ?.let {
                // The labelled return leaves doWork directly, so q_2() below runs only when b()
                // returns null.
                return@coroutineScope o_2()
            }
        q_2()
    }
}
