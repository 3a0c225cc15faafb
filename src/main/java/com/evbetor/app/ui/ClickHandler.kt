/*
 * Routes a click by kind: 0 and 1 run a NormalDialog's positive or negative handler and dismiss it
 * when shouldDismiss is set, and any other kind completes the in-app update on a MainActivity.
 * Every path then reports the click for tracking.
 */
package com.evbetor.app.ui

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The target must be the type its kind expects, or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                (target as NormalDialog).run {
                    onPositive()
                    if (shouldDismiss) dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                (target as NormalDialog).run {
                    onNegative()
                    if (shouldDismiss) dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                (target as MainActivity).appUpdateManager.completeUpdate()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
