package com.torletor.app.ui.ranking

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.google.android.material.tabs.TabLayout
import com.mirotro.academy.R
import org.robolectric.Shadows.shadowOf
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 5: the ranking screen, by its NAVIGATION link: the server's ranking tabs. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class RankingTest {

    @Test
    fun rankingLinkOpensTheRankingTabs() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/ranking")).setPackage(app.packageName)
        assertEquals(RankingActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val screen = Robolectric.buildActivity(RankingActivity::class.java, link.setClass(app, RankingActivity::class.java)).setup().get()
        AppTest.settle(Duration.ofSeconds(2))
        fun all(fs: List<Fragment>): List<Fragment> = fs.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val frags = all(screen.supportFragmentManager.fragments)
        // The server's ranking tabs each get a list page.
        assertTrue(frags.filterIsInstance<RankingListFragment>().isNotEmpty())
        // Each list page shows its ranking's books of the chosen section (girls: 101, 103, 105), a page of up to 20.
        for (list in frags.filterIsInstance<RankingListFragment>()) {
            val deadline = System.currentTimeMillis() + 20_000
            while (list.controller?.rankings.isNullOrEmpty() && System.currentTimeMillis() < deadline) AppTest.settle()
            assertEquals(setOf(101, 103, 105), list.controller!!.rankings!!.map { it.bookId }.toSet())
        }
        // The strip shows each ranking's title; a row of the shown list opens its book.
        val tabs = screen.findViewById<TabLayout>(R.id.ranking_type_tab)
        assertEquals(listOf("Popular", "Quality", "Fresh"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.item_ranking_tab).text.toString() })
        val rows = frags.filterIsInstance<RankingListFragment>().first().binding.rankingListView
        AppTest.settle()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name to "101", detail.component!!.className to detail.getStringExtra("book_id"))
    }
}
