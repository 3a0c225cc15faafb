package com.torletor.app.ui.bookshelf.history

import android.content.Intent
import android.net.Uri
import androidx.credentials.v_2
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.evbetor.app.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mirotro.academy.R
import com.torletor.app.ui.bookshelf.BookShelfFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 13: the shelf tab's history page shows the cloud read log; a book deleted there leaves the cloud log too. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class ShelfHistoryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun cloudHistoryShowsOnTheShelfTabAndDeletes() {
        AppTest.signIn("shelf-historian@example.com")
        // Read on another device: the history push's "book_chapter_time" entries (readlog.batchsave).
        val now = System.currentTimeMillis() / 1000
        v_2.p().saveCloudHistory(arrayListOf("102_0_${now - 5}", "101_0_$now")).blockingGet()

        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/home")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup().get()
        AppTest.settle()
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation).selectedItemId = R.id.main_nav_bookshelf
        AppTest.settle()
        val shelfTab = main.supportFragmentManager.findFragmentByTag("bookshelf") as BookShelfFragment
        shelfTab.binding!!.viewPager.currentItem = 1
        val history = shelfTab.childFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
        val adapter = history.binding!!.shelfList.adapter as HistorySelectAdapter
        fun names(): List<String> = adapter.data.map { it.book.name }
        for (i in 0 until 60) { AppTest.settle(); if (names().size == 2) break }
        assertEquals(listOf("The Lighthouse Keeper's Daughter", "Iron Valley"), names())

        // Manage, check all, delete.
        shelfTab.binding!!.toolbar.menu.performIdentifierAction(R.id.book_shelf_manager, 0)
        AppTest.settle()
        history.binding!!.selectAllLayout.performClick()
        history.binding!!.selectDeleteLayout.performClick()
        for (i in 0 until 60) { AppTest.settle(); if (names().isEmpty()) break }
        assertEquals(emptyList<String>(), names())
        // The next history sync (the pull the tab starts) tells the server, and brings nothing back.
        v_2.workManager.enqueue(v_2.v("BookHistoryPullWorker", null))
        for (i in 0 until 60) { AppTest.settle(); if (v_2.p().getUserReadLog("0").blockingGet().data.isEmpty()) break }
        assertEquals(0, v_2.p().getUserReadLog("0").blockingGet().data.size)
        assertEquals(emptyList<String>(), names())
    }
}
