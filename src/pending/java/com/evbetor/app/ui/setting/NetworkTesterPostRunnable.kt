package com.evbetor.app.ui.setting

/**
 * Kind 0 calls scrollToEnd; any other kind calls scroller.k with 130.
 */
class NetworkTesterPostRunnable(val activity: NetworkTesterActivity, val kind: Int) : Runnable {
    override fun run() {
        val activity = activity
        when (kind) {
            0 -> `NetworkTesterActivity$testRun$2`.scrollToEnd(activity)
            else -> activity.scroller.k(130)
        }
    }
}
