/*
 * Robolectric tests of a book's comment page, driven the way a user drives it. open() starts
 * CommentActivity for a book id, and tab() polls until the chosen list fragment's status leaves 0.
 * The first test posts through the edit dialog, reopens the page to read the comment back from the
 * server in both tabs, then likes it and deletes it. The second test posts as one user and reports
 * the comment as another. Row actions call CommentItemChildClickListener directly with the row's
 * child view, and dialogs are found through ShadowDialog or the fragment managers.
 */
package com.evbetor.app.ui.comment

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.credentials.v_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.widget.RadioButton
import com.evbetor.app.ui.comment.dialog.CommentReportDialog

/** Job 14: a book's comment page (as the book detail opens it): post, like and delete a comment, listed from the stand-in. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class CommentTest {

    /**
     * A getter, so each use reads the application Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the book's comment page the way the book detail does. */
    private fun open(bookId: Int): FragmentActivity =
        Robolectric.buildActivity(CommentActivity::class.java, Intent(app, CommentActivity::class.java).putExtra("book_id", bookId))
            .setup().get()

    /** The list page of that tab (0 recommended, 1 latest), once the stand-in answered. */
    private fun tab(page: FragmentActivity, type: Int): CommentListFragment {
        // single() fails if the page hosts no CommentFragment or more than one.
        val host = page.supportFragmentManager.fragments.filterIsInstance<CommentFragment>().single()
        var list: CommentListFragment? = null
        // Polls up to 200 times with 50 ms sleeps, about 10 s plus settle time, and stops as soon
        // as the tab's status leaves 0; if the tab never appeared, the !! below fails.
        for (i in 0 until 200) {
            AppTest.settle()
            list = host.childFragmentManager.fragments.filterIsInstance<CommentListFragment>().firstOrNull { it.commentType == type }
            if (list != null && list.mViewStatus.status != 0) break
            Thread.sleep(50)
        }
        return list!!
    }

    @Test
    fun postLikeAndDeleteComment() {
        AppTest.signIn("commenter@example.com")
        // A lambda, not a value: it formats the current date on each call, so the date check can
        // accept both the day of posting and the day of checking.
        val day = { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date()) }
        val postedOn = day()
        val page = open(102)
        tab(page, 0)
        page.findViewById<View>(R.id.comment_list_issue).performClick()
        AppTest.settle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.comment_edit_input).setText("A fine valley story")
        dialog.findViewById<View>(R.id.comment_edit_submit).performClick()
        // The dialog closing is the sign that the post finished; up to 200 polls of 50 ms each.
        for (i in 0 until 200) { AppTest.settle(); if (!dialog.isShowing) break; Thread.sleep(50) }
        assertFalse(dialog.isShowing)

        // Reopened, both tabs list it.
        val again = open(102)
        // A fresh activity, so these lists come from the server and not from the first page's
        // adapters.
        val latest = tab(again, 1)
        assertEquals("A fine valley story", latest.adapter.data.single().commentContent)
        assertEquals(3, latest.mViewStatus.status)
        val recommended = tab(again, 0)
        assertEquals("A fine valley story", recommended.adapter.data.single().commentContent)

        // Like from the row, which is dated the day it was posted (the day may have turned since).
        val list = recommended.mViewList
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val date = row.findViewById<android.widget.TextView>(R.id.comment_item_time).text.toString()
        assertTrue(date, date == postedOn || date == day())
        // Calls the listener with the like view and position 0 instead of clicking, so only the
        // listener's branch for that view id runs.
        CommentItemChildClickListener(recommended).onSimpleItemChildClick(recommended.adapter, row.findViewById(R.id.comment_item_like), 0)
        AppTest.settle()
        assertEquals(1, recommended.adapter.data.single().voteNum)
        // Checks the server side as well: the single comment listed for book 102 has one up.
        assertEquals(1, v_2.t().listAllComments(102, null, 2, 0).blockingGet().single().comment.upsCount)

        // Delete through the row's more menu and the confirm dialog.
        CommentItemChildClickListener(recommended).onSimpleItemChildClick(recommended.adapter, row.findViewById(R.id.comment_item_more), 0)
        AppTest.settle()
        // The tooltip is looked up from the activity window's decor view, not from the list
        // fragment's views.
        val delete = again.window.decorView.findViewById<View>(R.id.tooltips_delete)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        AppTest.settle()
        // The confirm dialog is a DialogFragment in the list fragment's child manager under this
        // tag; the cast fails if it is absent.
        val confirm = recommended.childFragmentManager.findFragmentByTag("DeleteCommentDialog") as DialogFragment
        confirm.requireView().findViewById<View>(R.id.positive).performClick()
        for (i in 0 until 200) { AppTest.settle(); if (recommended.adapter.data.isEmpty()) break; Thread.sleep(50) }
        assertTrue(recommended.adapter.data.isEmpty())
        // A third fresh page confirms that the deletion reached the server.
        assertTrue(tab(open(102), 1).adapter.data.isEmpty())
    }

    @Test
    fun reportAnothersCommentWithAReason() {
        AppTest.signIn("reported@example.com")
        // Posted directly through v_2.t() while signed in as the first user, so the reporter then
        // sees someone else's comment.
        v_2.t().sendComments(103, 0, 0, "Spoilers ahead").blockingGet()
        AppTest.signIn("reporter@example.com")
        val page = open(103)
        val list = tab(page, 0)
        val row = list.mViewList.findViewHolderForAdapterPosition(0)!!.itemView
        // Not the author: the more menu offers only the report, which opens the reasons dialog.
        CommentItemChildClickListener(list).onSimpleItemChildClick(list.adapter, row.findViewById(R.id.comment_item_more), 0)
        AppTest.settle()
        assertEquals(View.GONE, page.window.decorView.findViewById<View>(R.id.tooltips_delete).visibility)
        page.window.decorView.findViewById<View>(R.id.tooltips_report).performClick()
        AppTest.settle()
        // single() requires exactly one report dialog in the list's child manager.
        val report = list.childFragmentManager.fragments.filterIsInstance<CommentReportDialog>().single()
        val send = report.requireView().findViewById<View>(R.id.btn_report)
        report.requireView().findViewById<RadioButton>(R.id.comment_report_type2).performClick()
        send.performClick()
        // Polls until any toast appears, up to 200 times.
        for (i in 0 until 200) { AppTest.settle(); if (ShadowToast.getTextOfLatestToast() != null) break; Thread.sleep(50) }
        assertEquals("Thank you, we will look into it", ShadowToast.getTextOfLatestToast())
        assertFalse(report.isAdded)
        // The server must hold exactly one "comment" report; its comment_id must be the row's id,
        // and its type 2 matches the comment_report_type2 button clicked above.
        val held = AppTest.standIn().reports("comment").single()
        assertEquals(list.adapter.data.single().commentId, held["comment_id"])
        assertEquals(2, held["type"])
    }
}
