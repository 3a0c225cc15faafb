/*
 * Handles the buttons of NetworkTesterActivity: kind 0 starts a test run, kind 1 copies
 * activity.log to the clipboard, and any other kind goes back. A run's Observable comes from
 * NetworkTestEmitter, is subscribed on RxSchedulers.background and is observed on the main thread.
 * It is wrapped with a Function1Bridge over NetworkTesterOutputCallback and with
 * TestRunCompleteAction, and the resulting LambdaObserver is stored in activity.observer.
 */
package com.evbetor.app.ui.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.internal.observers.LambdaObserver
import mainthread.MainThreadScheduler
import schedulers.RxSchedulers

class NetworkTesterClickListener(
    val activity: NetworkTesterActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val log = activity.log
                // Empties the shared log so the new run starts from blank text. mReport stays
                // disabled until TestRunCompleteAction enables it again.
                log.setLength(0)
                activity.mReport.isEnabled = false
                activity.mProgress.visibility = View.VISIBLE
                // Disposes any earlier subscription first, so two runs never write into the same
                // log at once.
                activity.observer?.dispose()
                val testSource = io.reactivex.Observable.create(NetworkTestEmitter(activity))
                    .subscribeOn(RxSchedulers.background).observeOn(MainThreadScheduler.scheduler())
                val noOpConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
                val noOpAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
                val withOnNext = io.reactivex.internal.operators.observable.k_2(
                    testSource, Function1Bridge(0, NetworkTesterOutputCallback(activity)), noOpConsumer, noOpAction
                )
                activity.observer = io.reactivex.internal.operators.observable.k_2(
                    withOnNext, noOpConsumer, noOpConsumer, TestRunCompleteAction(activity)
                ).e() as LambdaObserver<*>
            }
            1 -> {
                val systemService = activity.getSystemService("clipboard")
                (systemService as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("test", activity.log)
                )
                com.facebook.appevents.i_2.u(activity, "已拷貝檢測結果")
            }
            else -> {
                activity.onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
