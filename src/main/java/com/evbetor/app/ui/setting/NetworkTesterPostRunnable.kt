package com.evbetor.app.ui.setting

/**
 * Both kinds scroll the console to its end (130 is FOCUS_DOWN).
 */
class NetworkTesterPostRunnable(val activity: NetworkTesterActivity, val kind: Int) : Runnable {
    override fun run() {
        val activity = activity
        when (kind) {
            0 -> activity.mScroller.fullScroll(130)
            else -> activity.mScroller.fullScroll(130)
        }
    }
}
