package com.evbetor.app.ui.setting

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.credentials.v_2
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.evbetor.app.ui.setting.feedback.submit.SubmitFeedBackActivity
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Feedback: the /feedback page, a new feedback sent to the server. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class FeedbackTest {

    @Test
    fun sendFeedbackFromTheFeedbackPage() {
        val email = "fred@example.com"
        val auth = v_2.m()
        auth.sendNoLoginCode(email, "register").blockingGet()
        auth.checkEmailCodeNoLogin(email, "register", AppTest.standIn().mailedCode(email)).blockingGet()
        auth.registerEmail(email, "secret1", "Fred").blockingGet()
        AppTest.settle()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/feedback")).setPackage(app.packageName)
        assertEquals(FeedbackActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(link).setClass(app, FeedbackActivity::class.java)).setup().get()
        AppTest.settle()
        page.findViewById<android.view.View>(R.id.feedback_action).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(SubmitFeedBackActivity::class.java.name, next.component!!.className)
        val submit = Robolectric.buildActivity(SubmitFeedBackActivity::class.java, next).setup().get()
        AppTest.settle()
        submit.findViewById<EditText>(R.id.feed_back_edit_input).setText("The night theme is too dark")
        submit.findViewById<android.view.View>(R.id.submit_button).performClick()
        AppTest.settle()
        val mine = v_2.r0().getUserFeedList(0).blockingGet()
        assertEquals(1, mine.size)
    }
}
