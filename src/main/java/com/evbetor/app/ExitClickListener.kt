/*
 * Click handler for exit buttons. Both kind branches do the same thing. For the three exit types
 * it clears the activity's page markers, then leaves by back navigation or finish, and it records
 * the click for every type.
 */
package com.evbetor.app

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExitClickListener(
    val type: String,
    val activity: BaseActivity,
    val page: String,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Only the exit types close the page; "enter" and "exit_from_unlock" do nothing
                when (type) {
                    "exit", "exit_from_vip", "exit_from_free" -> {
                        // Cleared before leaving, so the page markers do not carry over.
                        activity.defaultPage = ""
                        activity.extraPage = ""
                        // The "APP" page goes through onBackPressed, which lets the activity's own
                        // back handling run; any other page finishes the activity directly.
                        if (page == "APP") {
                            activity.onBackPressed()
                        } else {
                            activity.finish()
                        }
                    }
                }
                // Recorded for every type, including those that do nothing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                when (type) {
                    "exit", "exit_from_vip", "exit_from_free" -> {
                        activity.defaultPage = ""
                        activity.extraPage = ""
                        if (page == "APP") {
                            activity.onBackPressed()
                        } else {
                            activity.finish()
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
