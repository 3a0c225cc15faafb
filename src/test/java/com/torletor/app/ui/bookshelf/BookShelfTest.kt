package com.torletor.app.ui.bookshelf

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.credentials.v_2
import app.model2.BookReadRecord
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.BookShelfTask
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.provider
import com.evbetor.app.AppTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mirotro.academy.R
import com.evbetor.app.ui.MainActivity
import com.torletor.app.ui.bookshelf.shelf.ShelfFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

/** The bookshelf tab: the cloud shelf pulled onto the grid (suggested books, id -1, ahead of it), removal through the manage button. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class BookShelfTest {

    @Test
    fun cloudShelfShowsOnTheShelfTab() {
        v_2.m().loginWithGoogle("shelf-reader", true).blockingGet()
        AppTest.settle()
        // A book shelved on this device, and the reader's shelf as another device left it on the server.
        v_2.q().addToDefaultLibrary(101).blockingAwait()
        v_2.b!!.network.api.api.syncShelf(ShelfSyncModel(save = intArrayOf(101, 102))).blockingGet()

        val main = openShelfTab()
        val shelf = main.supportFragmentManager.findFragmentByTag("bookshelf")!!
            .childFragmentManager.fragments.filterIsInstance<ShelfFragment>().single()
        // After the sync each book shows once.
        assertEquals(listOf("Iron Valley", "The Lighthouse Keeper's Daughter"), shelf.adapter.data.filter { it.bookShelf.bookId != -1 }.map { it.bookShelf.name }.sorted())
    }

    @Test
    fun managerDeletesTheSelectedBooks() {
        v_2.m().loginWithGoogle("shelf-manager", true).blockingGet()
        AppTest.settle()
        v_2.b!!.network.api.api.syncShelf(ShelfSyncModel(save = intArrayOf(101, 102, 103))).blockingGet()
        val main = openShelfTab()
        val tab = main.supportFragmentManager.findFragmentByTag("bookshelf") as BookShelfFragment
        val shelf = tab.childFragmentManager.fragments.filterIsInstance<ShelfFragment>().single()
        fun ids() = shelf.adapter.data.map { it.bookShelf.bookId }
        // The shelf, with a suggested book (id -1) ahead of it.
        assertEquals(listOf(-1, 101, 102, 103), AppTest.waitFor { ids().takeIf { it.size == 4 } })

        // The toolbar's manage button turns the grid to picking; tap two books, then delete.
        tab.binding!!.toolbar.menu.performIdentifierAction(R.id.book_shelf_manager, 0)
        AppTest.settle()
        // Picking leaves the suggestion out.
        assertEquals(listOf(101, 102, 103), ids())
        val list = shelf.binding!!.shelfList
        for (id in listOf(101, 103)) {
            val at = shelf.adapter.headerLayoutCount + ids().indexOf(id)
            val row = list.findViewHolderForAdapterPosition(at)!!.itemView
            val x = row.left + row.width / 2f
            val y = row.top + row.height / 2f
            val t = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
            AppTest.settle()
        }
        assertEquals(setOf(101, 103), shelf.adapter.selectedIds.toSet())
        shelf.binding!!.selectDeleteLayout.performClick()
        // Picking ends; the suggestion is back ahead of what is left.
        assertEquals(listOf(-1, 102), AppTest.waitFor { ids().takeIf { it.size == 2 && !shelf.adapter.editMode } })
        // The server's shelf lost them too.
        assertEquals(listOf(102), v_2.b!!.network.api.api.syncShelf(ShelfSyncModel()).blockingGet().map { it.bookId })
    }

    @Test
    fun shelfWithoutSuggestionsIsManaged() {
        v_2.m().loginWithGoogle("shelf-picky", true).blockingGet()
        AppTest.settle()
        v_2.b!!.network.api.api.syncShelf(ShelfSyncModel(save = intArrayOf(101))).blockingGet()
        // Every book the server would suggest is turned down, so the shelf shows no suggestion.
        for (book in v_2.q().getShelfGradeBook().blockingGet().values.flatten()) v_2.q().markUnlikeRecommendBook(book.bookId, null).blockingGet()
        // The manage button still turns the shelf to picking.
        val main = openShelfTab()
        val tab = main.supportFragmentManager.findFragmentByTag("bookshelf") as BookShelfFragment
        val shelf = tab.childFragmentManager.fragments.filterIsInstance<ShelfFragment>().single()
        assertEquals(listOf(101), AppTest.waitFor { shelf.adapter.data.map { it.bookShelf.bookId }.takeIf { it.isNotEmpty() } })
        tab.binding!!.toolbar.menu.performIdentifierAction(R.id.book_shelf_manager, 0)
        AppTest.waitFor { shelf.adapter.editMode.takeIf { it } }
    }

    @Test
    fun dislikedSuggestionLeavesTheShelf() {
        v_2.m().loginWithGoogle("shelf-critic", true).blockingGet()
        AppTest.settle()
        v_2.b!!.network.api.api.syncShelf(ShelfSyncModel(save = intArrayOf(101))).blockingGet()
        val main = openShelfTab()
        val shelf = main.supportFragmentManager.findFragmentByTag("bookshelf")!!
            .childFragmentManager.fragments.filterIsInstance<ShelfFragment>().single()
        // The suggestion (bookshelf.gradeBook) leads the grid; its corner button offers "not interested".
        val suggested = AppTest.waitFor { shelf.adapter.data.firstOrNull { it.bookShelf.bookId == -1 } }.bookShelf.recommendBookId.toInt()
        val list = shelf.binding!!.shelfList
        val action = list.findViewHolderForAdapterPosition(shelf.adapter.headerLayoutCount)!!.itemView.findViewById<View>(R.id.iv_recommend_action)
        val at = IntArray(2).also { action.getLocationOnScreen(it) }
        val where = IntArray(2).also { list.getLocationOnScreen(it) }
        // The tap's raw (screen) place is the button's; the list gets it in its own coordinates.
        val x = at[0] + action.width / 2f
        val y = at[1] + action.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0).apply { offsetLocation(-where[0].toFloat(), -where[1].toFloat()) })
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0).apply { offsetLocation(-where[0].toFloat(), -where[1].toFloat()) })
        val shown = shelf.adapter.data.map { it.bookShelf.recommendBookId }
        AppTest.waitFor { main.window.decorView.findViewById<View>(R.id.unlike) }.performClick()
        assertEquals(shown - "$suggested", shelf.adapter.data.map { it.bookShelf.recommendBookId })
        // The server (bookshelf.gradeDislike) suggests it no more.
        AppTest.waitFor { v_2.q().getShelfGradeBook().blockingGet().values.flatten().takeIf { l -> l.none { it.bookId == suggested } } }
    }

    @Test
    fun bookInfoSheetRemovesTheBook() {
        v_2.m().loginWithGoogle("shelf-info", true).blockingGet()
        AppTest.settle()
        v_2.b!!.network.api.api.syncShelf(ShelfSyncModel(save = intArrayOf(101))).blockingGet()
        val main = openShelfTab()
        val shelf = main.supportFragmentManager.findFragmentByTag("bookshelf")!!
            .childFragmentManager.fragments.filterIsInstance<ShelfFragment>().single()
        fun ids() = shelf.adapter.data.map { it.bookShelf.bookId }
        AppTest.waitFor { ids().takeIf { 101 in it } }
        // A long press on a book opens its info sheet.
        val list = shelf.binding!!.shelfList
        val row = list.findViewHolderForAdapterPosition(shelf.adapter.headerLayoutCount + ids().indexOf(101))!!.itemView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, y, 0))
        val info = AppTest.waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() as? com.torletor.app.ui.bookshelf.shelf.BookInfoDialog }
        assertEquals("The Lighthouse Keeper's Daughter", AppTest.waitFor { info.nameText.text.toString().takeIf { it.isNotEmpty() } })
        // Its delete takes the book off the shelf, here and on the server.
        info.deleteButton.performClick()
        AppTest.waitFor { ids().takeIf { 101 !in it } }
        assertEquals(emptyList<Int>(), v_2.b!!.network.api.api.syncShelf(ShelfSyncModel()).blockingGet().map { it.bookId })
    }

    @Test
    fun bookAddedAgainRefreshesOnlyItsOwnRecord() {
        val dao = (v_2.store.database.provider.database as AppDatabase).adsConfigDao()
        var records = emptyList<Long?>()
        thread {
            for (id in listOf(101, 102)) dao.saveLibraryBook(BookReadRecord(bookId = id, userId = 7, readTime = 5))
            // Adding book 102 to the reading record again (BookShelfTask's mode 0) refreshes its time.
            BookShelfTask(arrayListOf(102), v_2.store.database, 7, 0).run()
            records = listOf(101, 102).map { dao.findLibraryBook(7, it)?.readTime }
        }.join()
        assertEquals(5L, records[0])
        assertTrue(records[1]!! > 5L)
    }

    private fun openShelfTab(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/home")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup().get()
        AppTest.settle()
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation).selectedItemId = R.id.main_nav_bookshelf
        AppTest.settle()
        return main
    }
}
