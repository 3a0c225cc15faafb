package com.torletor.app.ui.bookstores.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import model.Book
import app.model.TopicItem
import app.model.YlTopicBookInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import com.torletor.app.ui.bookstores.fragment.storemore.StoreMoreActivity2
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project.ProjectListActivity
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project.ProjectListActivity2
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.ProjectActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 4: the topics page and a topic's books by their links (and by a tap), a store module's "more" list. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class TopicTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the screen the manifest routes the app's NAVIGATION link to. */
    private fun <T : Activity> open(path: String, screen: Class<T>): T {
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app$path")).setPackage(app.packageName)
        assertEquals(screen.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(screen, link.setClass(app, screen)).setup().get()
    }

    private fun <T : Any> waitFor(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            AppTest.settle()
            what()?.let { return it }
        }
        return what()!!
    }

    /** The screen's list (the RecyclerView with a BaseQuickAdapter), once it holds rows. */
    private fun shownList(screen: AppCompatActivity): RecyclerView = waitFor {
        fun lists(v: View): List<RecyclerView> =
            (if (v is RecyclerView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        lists(screen.window.decorView).firstOrNull { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
    }

    private fun rows(list: RecyclerView): List<Any?> = (list.adapter as BaseQuickAdapter<*, *>).data

    @Test
    fun topicLinkListsTheSectionsTopicsAndATapShowsItsBooks() {
        val screen = open("/topic?section=1", ProjectActivity::class.java)
        val list = shownList(screen)
        // The girls' section's topics.
        assertEquals(listOf("Home towns", "After dark"), rows(list).map { (it as TopicItem).shortName })
        // Tapping "After dark" opens its books.
        val row = waitFor { list.findViewHolderForAdapterPosition(1)?.itemView }
        val t = android.os.SystemClock.uptimeMillis()
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppTest.settle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProjectListActivity::class.java.name, next.component!!.className)
        val books = Robolectric.buildActivity(ProjectListActivity::class.java, next).setup().get()
        assertEquals(listOf(105, 101), rows(shownList(books)).map { (it as YlTopicBookInfo).book_id })
    }

    @Test
    fun topicIdLinkShowsTheTopicAndItsBooks() {
        val screen = open("/topic/2", ProjectListActivity2::class.java)
        val list = shownList(screen)
        assertEquals(listOf(104, 102), rows(list).map { (it as YlTopicBookInfo).book_id })
        val header = (list.adapter as BaseQuickAdapter<*, *>).headerLayout
        assertEquals("Gears and stones", header.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun moreLinkListsTheModulesBooks() {
        val screen = open("/more/1", StoreMoreActivity2::class.java)
        // The girls' "Editor's picks", all of its books.
        assertEquals(listOf(101, 105, 103), rows(shownList(screen)).map { (it as Book).id })
        assertEquals("Editor's picks", screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.toString())
    }
}
