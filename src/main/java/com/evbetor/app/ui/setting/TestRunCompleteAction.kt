/*
 * Undoes the running state that NetworkTesterClickListener kind 0 sets. It re-enables mReport,
 * hides mProgress and posts a scroll to the end of the console, so the scroll runs after pending
 * layout.
 */
package com.evbetor.app.ui.setting

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import functions.RxAction

class TestRunCompleteAction(val activity: NetworkTesterActivity) : RxAction {
    override fun run() {
        activity.mReport.isEnabled = true
        activity.mProgress.visibility = View.GONE
        activity.mScroller.post(NetworkTesterPostRunnable(activity, 1))
    }
}
