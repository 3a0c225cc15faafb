package com.torletor.app.ui.bookshelf.history

import android.content.Intent
import android.net.Uri
import androidx.credentials.v_2
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.evbetor.app.service.BookDownloadService
import com.evbetor.app.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mirotro.academy.R
import com.torletor.app.ui.bookshelf.BookShelfFragment
import group.deny.app.reader.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 13: the shelf tab's history page shows the cloud read log and the books read here; a book deleted there leaves the cloud log too. */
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

        val (shelfTab, history) = openHistoryPage()
        fun names(): List<String> = (history.binding!!.shelfList.adapter as HistorySelectAdapter).data.map { it.book.name }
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

    @Test
    fun chapterReadInTheReaderShowsInTheHistory() {
        AppTest.signIn("reader-historian@example.com")
        val service = Intent(app, BookDownloadService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component,
            Robolectric.setupService(BookDownloadService::class.java).onBind(service))
        val read = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/reader/103/10302")).setPackage(app.packageName)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, read.setClass(app, ReaderActivity::class.java)).setup()
        for (i in 0 until 120) { if (reader.get().mPageView.currentChapter?.layoutReady == true) break; AppTest.settle() }
        // Leave a second after the chapter came (the stand-in logs a fetched chapter at its fetch time).
        val left = System.currentTimeMillis() / 1000 + 1
        while (System.currentTimeMillis() / 1000 < left) Thread.sleep(20)
        reader.pause().stop().destroy()

        val (_, history) = openHistoryPage()
        fun rows() = (history.binding!!.shelfList.adapter as HistorySelectAdapter).data
        for (i in 0 until 60) { AppTest.settle(); if (rows().isNotEmpty()) break }
        assertEquals(listOf("Letters from Maple Street"), rows().map { it.book.name })
        assertEquals(10302, rows()[0].extension.chapterId)
        // The history sync the page started pushed the read (readlog.batchsave): the cloud log holds it, read when left.
        fun cloud() = v_2.p().getUserReadLog("0").blockingGet().data.map { Triple(it.bookId, it.chapterId, it.readTime >= left) }
        for (i in 0 until 60) { AppTest.settle(); if (cloud() == listOf(Triple(103, 10302, true))) break }
        assertEquals(listOf(Triple(103, 10302, true)), cloud())
    }

    /** The home's shelf tab (NAVIGATION /home, then the bottom bar), turned to its history page. */
    private fun openHistoryPage(): Pair<BookShelfFragment, HistoryFragment> {
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/home")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup().get()
        AppTest.settle()
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation).selectedItemId = R.id.main_nav_bookshelf
        AppTest.settle()
        val shelfTab = main.supportFragmentManager.findFragmentByTag("bookshelf") as BookShelfFragment
        shelfTab.binding!!.viewPager.currentItem = 1
        return shelfTab to shelfTab.childFragmentManager.fragments.filterIsInstance<HistoryFragment>().single()
    }
}
