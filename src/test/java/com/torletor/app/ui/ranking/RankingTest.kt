package com.torletor.app.ui.ranking

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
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
    }
}
