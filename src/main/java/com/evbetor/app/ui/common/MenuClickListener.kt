/*
 * Maps a menu button's action type to a dialog result. Types 0, 1, 2 and 3 pass BACK, REFRESH,
 * FORWARD and REPORT to onCancel, and every branch records the click with the analytics helper.
 */
package com.evbetor.app.ui.common

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MenuClickListener(val dialog: MenuDialog, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                dialog.onCancel?.invoke(Action.BACK)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            1 -> {
                dialog.onCancel?.invoke(Action.REFRESH)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            2 -> {
                dialog.onCancel?.invoke(Action.FORWARD)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            // REPORT is the only action that leaves the dialog open after notifying the callback.
            3 -> {
                dialog.onCancel?.invoke(Action.REPORT)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            else -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }
        }
    }
}
