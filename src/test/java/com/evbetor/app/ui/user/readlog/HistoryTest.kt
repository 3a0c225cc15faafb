/*
 * Signs in, pushes a cloud reading history for two books, then opens BookHistoryActivity. It
 * checks that the list keeps the pushed order and shows the first book's title. It also checks
 * that a tap on a row starts ReaderActivity with that book's id and chapter id as string extras.
 */
package com.evbetor.app.ui.user.readlog

import android.content.Intent
import android.widget.TextView
import androidx.credentials.v_2
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 13: the reading history, kept in the cloud (readlog.pull), read back on the account's history page. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class HistoryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** What the history push sends for books read on another device: "book_chapter_time". */
    private fun readElsewhere(vararg books: Int) {
        // Seconds, lowered by one per position: readElsewhere(103, 101) at now = 1000 sends
        // "103_0_1000" then "101_0_999", so the first book given is the newest.
        val now = System.currentTimeMillis() / 1000
        v_2.p().saveCloudHistory(ArrayList(books.mapIndexed { i, b -> "${b}_0_${now - i}" })).blockingGet()
    }

    @Test
    fun accountHistoryListsCloudHistory() {
        AppTest.signIn("historian@example.com")
        readElsewhere(103, 101)
        val page = Robolectric.buildActivity(BookHistoryActivity::class.java, Intent(app, BookHistoryActivity::class.java)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.book_history_list)
        // The history loads asynchronously, so this polls up to 60 times, settling and sleeping 50
        // ms each time, and the safe calls count a still-missing adapter as zero rows.
        for (i in 0 until 60) { AppTest.settle(); if (((list.adapter as BookHistoryAdapter?)?.data?.size ?: 0) > 0) break; Thread.sleep(50) }
        val rows = (list.adapter as BookHistoryAdapter).data.map { (it as app.model.ReadLogItem).bookId }
        assertEquals(listOf(103, 101), rows)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Letters from Maple Street", first.findViewById<TextView>(R.id.item_shelf_name).text.toString())
        // A row opens the reader at its chapter (the stand-in logs chapter 0 as the book's first).
        val t = android.os.SystemClock.uptimeMillis()
        // A down event and an up event 50 ms apart at the row's centre go through the list's own
        // touch dispatch, as a real tap would.
        for ((at, action) in listOf(t to android.view.MotionEvent.ACTION_DOWN, t + 50 to android.view.MotionEvent.ACTION_UP))
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, at, action, first.left + first.width / 2f, first.top + first.height / 2f, 0))
        val read = org.robolectric.Shadows.shadowOf(page).nextStartedActivity
        assertEquals(group.deny.app.reader.ReaderActivity::class.java.name, read.component!!.className)
        assertEquals(listOf("103", "10301"), listOf(read.getStringExtra("book_id"), read.getStringExtra("chapter_id")))
    }
}
