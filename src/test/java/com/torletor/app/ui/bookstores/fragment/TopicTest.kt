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
import app.deeplink.DeepLinkRouter
import app.model.TopicItem
import app.model.YlTopicBookInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import com.evbetor.app.ui.booktopic.booktopiclist.ShelfClickListener
import com.evbetor.app.ui.booktopic.booktopiclist.TopicFragment
import com.evbetor.app.ui.booktopic.booktopiclist.TopicListActivity
import com.torletor.app.ui.bookstores.fragment.storemore.StoreMoreActivity2
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project.ProjectListActivity
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project.ProjectListActivity2
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project.ProjectListFragment
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.ProjectActivity
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.ProjectFragment
import com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.ProjectRefreshListener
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

    /** The screen's list (the RecyclerView with a BaseQuickAdapter), once it holds rows. */
    private fun shownList(screen: AppCompatActivity): RecyclerView = AppTest.waitFor {
        fun lists(v: View): List<RecyclerView> =
            (if (v is RecyclerView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        lists(screen.window.decorView).firstOrNull { (it.adapter as? BaseQuickAdapter<*, *>)?.data?.isNotEmpty() == true }
    }

    private fun rows(list: RecyclerView): List<Any?> = (list.adapter as BaseQuickAdapter<*, *>).data

    @Test
    fun topicLinkListsTheSectionsTopicsAndATapShowsItsBooks() {
        val screen = AppTest.open("/topic?section=1", ProjectActivity::class.java)
        val list = shownList(screen)
        // The girls' section's topics.
        assertEquals(listOf("Home towns", "After dark"), rows(list).map { (it as TopicItem).shortName })
        // A refresh while the server is unreachable shows the error page over the rows; its retry lists the topics once.
        val topics = screen.supportFragmentManager.fragments.filterIsInstance<ProjectFragment>().single()
        val server = AppTest.standIn()
        val port = Uri.parse(server.url()).port
        server.stop()
        try {
            ProjectRefreshListener(topics).onRefresh()
            AppTest.waitFor { topics.statusLayout.takeIf { it.status == 2 } }
        } finally {
            server.start(port)
        }
        topics.statusLayout.errorView.findViewById<View>(R.id.goBookCity).performClick()
        AppTest.waitFor { topics.statusLayout.takeIf { it.status == 3 } }
        assertEquals(listOf("Home towns", "After dark"), rows(list).map { (it as TopicItem).shortName })
        // Tapping "After dark" opens its books.
        val row = AppTest.waitFor { list.findViewHolderForAdapterPosition(1)?.itemView }
        val t = android.os.SystemClock.uptimeMillis()
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppTest.settle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ProjectListActivity::class.java.name, next.component!!.className)
        val books = Robolectric.buildActivity(ProjectListActivity::class.java, next).setup().get()
        // The topic's books are asked for in the topics page's section.
        assertEquals(1, books.supportFragmentManager.fragments.filterIsInstance<ProjectListFragment>().single().sectionId)
        assertEquals(listOf(105, 101), rows(shownList(books)).map { (it as YlTopicBookInfo).book_id })
    }

    @Test
    fun topicIdLinkShowsTheTopicAndItsBooks() {
        val screen = AppTest.open("/topic/2", ProjectListActivity2::class.java)
        val list = shownList(screen)
        assertEquals(listOf(104, 102), rows(list).map { (it as YlTopicBookInfo).book_id })
        val header = (list.adapter as BaseQuickAdapter<*, *>).headerLayout
        assertEquals("Gears and stones", header.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun moreLinkListsTheModulesBooks() {
        // A module's "More" action as the server sends it, opened through the app's link router.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter.handleUri(from, Uri.parse("ylsyapp://navigator/more/1"))
        val link = shadowOf(from).nextStartedActivity
        assertEquals(StoreMoreActivity2::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val screen = Robolectric.buildActivity(StoreMoreActivity2::class.java, link.setClass(app, StoreMoreActivity2::class.java)).setup().get()
        // The girls' "Editor's picks", all of its books.
        assertEquals(listOf(101, 105, 103), rows(shownList(screen)).map { (it as Book).id })
        assertEquals("Editor's picks", screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.toString())
    }

    @Test
    fun shelfButtonAddsANeverOpenedBook() {
        // A topic's book the reader never opened: its "Add to bookshelf" button ends with the row showing "On bookshelf".
        val screen = Robolectric.buildActivity(TopicListActivity::class.java, Intent(app, TopicListActivity::class.java).putExtra("ID", 2)).setup().get()
        val list = shownList(screen)
        val topic = screen.supportFragmentManager.fragments.single() as TopicFragment
        // The shelf button has no size in this build's layout, so the tap is handed to the row's child-click listener as the list does.
        val row = AppTest.waitFor { list.findViewHolderForAdapterPosition(1)?.itemView }
        assertEquals(app.getString(R.string.add_to_bookshelf), row.findViewById<TextView>(R.id.topic_item_shelf_hint).text.toString())
        ShelfClickListener(topic).onSimpleItemChildClick(topic.adapter, row.findViewById(R.id.topic_item_shelf_group), 0)
        AppTest.waitFor {
            list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.topic_item_shelf_hint)
                ?.takeIf { it.text.toString() == app.getString(R.string.detail_already_detail) }
        }
    }

    @Test
    fun goneListsShowTheErrorView() {
        // A module the server no longer has: the list swaps in the error view with its retry.
        val more = AppTest.open("/more/99", StoreMoreActivity2::class.java)
        val list = more.findViewById<RecyclerView>(R.id.book_store_more_list)
        AppTest.waitFor { (list.adapter as BaseQuickAdapter<*, *>).emptyView?.findViewById<View>(R.id.goBookCity) }
        // A topic the server no longer has: the status layout shows its error view.
        val topic = AppTest.open("/topic/99", ProjectListActivity2::class.java)
        val status = topic.findViewById<com.evbetor.app.widget.StatusLayout>(R.id.genre_list_status)
        AppTest.waitFor { status.errorView.takeIf { status.status == 2 && it.parent == status } }
    }
}
