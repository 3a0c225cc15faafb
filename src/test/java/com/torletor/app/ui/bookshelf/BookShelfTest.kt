package com.torletor.app.ui.bookshelf

import android.content.Intent
import android.net.Uri
import androidx.credentials.v_2
import com.elritix.data.network.request.ShelfSyncModel
import com.evbetor.app.AppTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mirotro.academy.R
import com.evbetor.app.ui.MainActivity
import com.torletor.app.ui.bookshelf.shelf.ShelfFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bookshelf tab: the cloud shelf pulled onto the grid, removal through the manager. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class BookShelfTest {

    @Test
    fun cloudShelfShowsOnTheShelfTab() {
        v_2.m().loginWithGoogle("shelf-reader", true).blockingGet()
        AppTest.settle()
        // The reader's shelf as another device left it on the server.
        v_2.b!!.network.api.api.syncShelf(ShelfSyncModel(save = intArrayOf(101, 102))).blockingGet()

        val main = openShelfTab()
        val shelf = main.supportFragmentManager.findFragmentByTag("bookshelf")!!
            .childFragmentManager.fragments.filterIsInstance<ShelfFragment>().single()
        assertEquals(setOf("The Lighthouse Keeper's Daughter", "Iron Valley"), shelf.adapter.data.map { it.bookShelf.name }.toSet())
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
