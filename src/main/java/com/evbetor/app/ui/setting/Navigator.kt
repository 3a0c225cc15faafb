package com.evbetor.app.ui.setting

import android.app.Activity
import android.content.Intent
import com.evbetor.app.ui.setting.feedback.submit.SubmitFeedBackActivity
import com.evbetor.app.ui.setting.feedback.user.UserFeedBackActivity

/** The user's own feedback list. */
typealias FeedbackRecordsActivity = UserFeedBackActivity

/** The form that sends a new feedback. */
typealias FeedbackCreateActivity = SubmitFeedBackActivity

/** The screen a navigation opens. */
class Displayer(val target: Class<out Activity>)

object Navigator {
    /** Opens the displayer's screen; finish also closes the calling one. */
    @JvmStatic
    fun to(activity: Activity, displayer: Displayer, finish: Boolean) {
        activity.startActivity(Intent(activity, displayer.target))
        if (finish) activity.finish()
    }
}
