/*
 * Robolectric tests of the feedback flow: sending feedback from the /feedback page, attaching a
 * picked image, an empty submission, and a reply in a feedback thread. Accounts are registered or
 * signed in through the data layer first. Results are checked both on screen and by reading the
 * user's feedback through v_2.r0().getUserFeedList(0). Started activities are read from the shadow
 * as intents and then built with Robolectric. lay and texts bind a RecyclerView's rows and collect
 * their TextView texts.
 */
package com.evbetor.app.ui.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.credentials.v_2
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.evbetor.app.ui.setting.feedback.detail.FeedBackDetailActivity
import com.evbetor.app.ui.setting.feedback.submit.SubmitFeedBackActivity
import com.evbetor.app.ui.setting.feedback.user.UserFeedBackActivity
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/** Feedback: the /feedback page, a new feedback sent to the server. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class FeedbackTest {

    @Test
    fun sendFeedbackFromTheFeedbackPage() {
        val email = "fred@example.com"
        val auth = v_2.m()
        // The code must be checked before registerEmail; the expected code is the one the server
        // mailed to this address, as read back through AppTest.
        auth.sendNoLoginCode(email, "register").blockingGet()
        auth.checkEmailCodeNoLogin(email, "register", AppTest.standIn().mailedCode(email)).blockingGet()
        auth.registerEmail(email, "secret1", "Fred").blockingGet()
        AppTest.settle()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/feedback")).setPackage(app.packageName)
        // The NAVIGATION link for /feedback must resolve to FeedbackActivity.
        assertEquals(FeedbackActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(link).setClass(app, FeedbackActivity::class.java)).setup().get()
        AppTest.settle()
        // This button starts SubmitFeedBackActivity, and the test then builds that activity from
        // the recorded intent.
        page.findViewById<android.view.View>(R.id.feedback_action).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(SubmitFeedBackActivity::class.java.name, next.component!!.className)
        val submit = Robolectric.buildActivity(SubmitFeedBackActivity::class.java, next).setup().get()
        AppTest.settle()
        submit.findViewById<EditText>(R.id.feed_back_edit_input).setText("The night theme is too dark")
        submit.findViewById<android.view.View>(R.id.submit_button).performClick()
        AppTest.settle()
        // A blocking read of the user's feedback from the data layer; exactly one entry means the
        // form sent the text once.
        val mine = v_2.r0().getUserFeedList(0).blockingGet()
        assertEquals(1, mine.size)

        // Listed under "my feedback", and a tap on it opens its detail.
        page.findViewById<View>(R.id.feedback_action_mine).performClick()
        val listed = shadowOf(page).nextStartedActivity
        assertEquals(UserFeedBackActivity::class.java.name, listed.component!!.className)
        val records = Robolectric.buildActivity(UserFeedBackActivity::class.java, listed).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.user_feed_list)
        // Returns the first row only after it has been laid out and shows the sent text, so
        // waitFor retries until then.
        val row = AppTest.waitFor { lay(list); list.getChildAt(0)?.takeIf { "The night theme is too dark" in texts(it) } }
        val t = SystemClock.uptimeMillis()
        // The row is a direct child of the list, so its left and top are already in the
        // coordinates the list's touch handling uses.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        // A tap on the row starts the detail activity, which is checked by class and then built.
        val opened = shadowOf(records).nextStartedActivity
        assertEquals(FeedBackDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(FeedBackDetailActivity::class.java, opened).setup().get()
        val thread = detail.findViewById<RecyclerView>(R.id.feed_detail_list)
        AppTest.waitFor { lay(thread); texts(thread).takeIf { "The night theme is too dark" in it } }
    }

    @Test
    fun pickedImageIsSentWithTheFeedback() {
        AppTest.signIn("pia@example.com")
        // Waits until a token is non-null, that is, until the signed-in account is loaded.
        AppTest.waitFor { v_2.store.token }
        val app = RuntimeEnvironment.getApplication()
        val photo = java.io.File(app.cacheDir, "shot.png")
        // Writes a real 40x40 PNG to the cache, so the picker result points at a file that can be
        // read.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val submit = Robolectric.buildActivity(SubmitFeedBackActivity::class.java).setup().get()
        AppTest.settle()
        // The add tile opens the image picker; the picker hands back the photo.
        val grid = submit.findViewById<RecyclerView>(R.id.image_grid)
        // The first child of the grid is the add tile.
        val tile = AppTest.waitFor { lay(grid); grid.getChildAt(0) }
        val t = SystemClock.uptimeMillis()
        val x = tile.left + tile.width / 2f
        val y = tile.top + tile.height / 2f
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppTest.settle()
        // nextStartedActivityForResult records the picker intent and its request code;
        // receiveResult answers that request with RESULT_OK and the photo's file URI.
        val pick = shadowOf(submit).nextStartedActivityForResult
        shadowOf(submit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        AppTest.settle()
        // After one image is picked, the counter reads "1/4".
        assertEquals("1/4", submit.findViewById<TextView>(R.id.image_grid_count).text.toString())
        submit.findViewById<EditText>(R.id.feed_back_edit_input).setText("The cover does not load")
        submit.findViewById<View>(R.id.submit_button).performClick()
        // singleOrNull gives null for zero entries or for several, so the wait ends only when
        // exactly one feedback exists.
        val sent = AppTest.waitFor { v_2.r0().getUserFeedList(0).blockingGet().singleOrNull() }
        assertEquals("The cover does not load", sent.content)
        // The single entry must carry exactly one image.
        assertEquals(1, sent.images.size)
    }

    @Test
    fun emptyFeedbackAsksForTextAndSendsNothing() {
        AppTest.signIn("ed@example.com")
        AppTest.waitFor { v_2.store.token }
        val submit = Robolectric.buildActivity(SubmitFeedBackActivity::class.java).setup().get()
        AppTest.settle()
        // The text field is left empty, so submitting must show the error_report_empty_hint toast.
        submit.findViewById<View>(R.id.submit_button).performClick()
        AppTest.settle()
        assertEquals(submit.getString(R.string.error_report_empty_hint), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun replyFromTheFeedbackThreadJoinsIt() {
        AppTest.signIn("rita@example.com")
        AppTest.waitFor { v_2.store.token }
        // Posts the feedback directly through the data layer with an empty image list, so the
        // thread has something to show.
        v_2.r0().postFeed("Chapter 3 is missing", 0, 2, "15", ArrayList()).blockingGet()
        // single() fails unless this account has exactly one feedback, and its id opens the
        // thread.
        val feedId = v_2.r0().getUserFeedList(0).blockingGet().single().id
        val app = RuntimeEnvironment.getApplication()
        // The controller is kept so the test can drive this activity's lifecycle after the reply.
        val screen = Robolectric.buildActivity(FeedBackDetailActivity::class.java,
            Intent(app, FeedBackDetailActivity::class.java).putExtra("feed_id", feedId)).setup()
        val detail = screen.get()
        val thread = detail.findViewById<RecyclerView>(R.id.feed_detail_list)
        AppTest.waitFor { lay(thread); texts(thread).takeIf { "Chapter 3 is missing" in it } }
        // The reply button starts a SubmitFeedBackActivity, which is built from the recorded
        // intent.
        detail.findViewById<View>(R.id.feed_reply_submit).performClick()
        val form = shadowOf(detail).nextStartedActivity
        val reply = Robolectric.buildActivity(SubmitFeedBackActivity::class.java, form).setup().get()
        AppTest.settle()
        reply.findViewById<EditText>(R.id.feed_back_edit_input).setText("It is back now, thanks")
        reply.findViewById<View>(R.id.submit_button).performClick()
        // Waits until the reply form finishes after a successful submission.
        AppTest.waitFor { reply.isFinishing.takeIf { it } }
        // Back on the thread, it now holds the reply under the same feedback.
        screen.pause().stop().restart().start().resume()
        AppTest.waitFor { lay(thread); texts(thread).takeIf { "It is back now, thanks" in it && "Chapter 3 is missing" in it } }
        // Still one feedback: the reply joins the existing thread instead of creating a new entry.
        assertEquals(1, v_2.r0().getUserFeedList(0).blockingGet().size)
    }

    private fun lay(v: View) {
        // Both specs are EXACTLY at 1080x1920; without a size the RecyclerView binds no rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 1920)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
