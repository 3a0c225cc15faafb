package com.evbetor.app.ui.setting

import android.view.View

/**
 * Both kinds scroll the console to its end.
 */
class NetworkTesterPostRunnable(val activity: NetworkTesterActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.mScroller.fullScroll(View.FOCUS_DOWN)
            else -> activity.mScroller.fullScroll(View.FOCUS_DOWN)
        }
    }
}
