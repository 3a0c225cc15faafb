/*
 * WorkManager job that refreshes user info. It runs only when v_2.H() is positive, storing that
 * value through PreferenceManager and then blocking on getUserInfo from the v_2.r0() object.
 * Success is reported whatever the request returns.
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.data.PreferenceManager
import io.reactivex.Observable
import kotlinx.coroutines.coroutineScope
import uf.RxSchedulers
import java.util.concurrent.TimeUnit

class UserInfoSyncWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val dataRepo = v_2.r0()
        if (v_2.H() > 0) {
            PreferenceManager.setUserUpdateTime(v_2.H())
            // A missing "IMMEDIATELY" flag counts as true, so no delay; false waits 2 seconds on
            // RxSchedulers.io.
            val shouldAutoAuth = inputData.getBoolean("IMMEDIATELY", true)
            dataRepo.getUserInfo()
                .delaySubscription(
                    Observable.timer(
                        if (shouldAutoAuth) 0L else 2L,
                        TimeUnit.SECONDS,
                        RxSchedulers.io
                    )
                )
                .toCompletable()
                .blockingGet()
        }
        Result.success()
    }
}
