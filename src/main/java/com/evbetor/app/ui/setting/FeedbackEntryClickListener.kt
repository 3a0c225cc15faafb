/*
 * Click handler for the two feedback entries on FeedbackActivity. Kind 0 opens
 * UserFeedBackActivity and any other kind opens SubmitFeedBackActivity, but only when v_2.H()
 * returns non-zero. Otherwise both kinds open LoginActivity with source_page set to "other".
 */
package com.evbetor.app.ui.setting

import android.content.Intent
import android.view.View
import androidx.credentials.v_2
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.setting.feedback.submit.SubmitFeedBackActivity
import com.evbetor.app.ui.setting.feedback.user.UserFeedBackActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FeedbackEntryClickListener(
    val activity: FeedbackActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (v_2.H() != 0) {
                    activity.startActivity(Intent(activity, UserFeedBackActivity::class.java))
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("source_page", "other")
                    activity.startActivity(intent)
                }
            }
            else -> {
                if (v_2.H() != 0) {
                    activity.startActivity(Intent(activity, SubmitFeedBackActivity::class.java))
                } else {
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("source_page", "other")
                    activity.startActivity(intent)
                }
            }
        }
        // Runs after every branch, so the click is tracked whether the target screen or the login
        // screen was opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
