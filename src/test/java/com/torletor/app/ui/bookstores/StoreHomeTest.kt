package com.torletor.app.ui.bookstores

import android.content.Intent
import android.net.Uri
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.evbetor.app.ui.MainActivity
import com.torletor.app.ui.bookstore.fragmnet.free.HomeFreeFragment
import com.torletor.app.ui.bookstore.pages.HomePageFragment
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookGridItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.TitleItemModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 3: the store tab of the home screen, its channel tabs (built-in and the server's) and the channel pages. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class StoreHomeTest {

    @Test
    fun storeLinkShowsEachChannelOnceAndTheSectionsPage() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/store")).setPackage(app.packageName)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup().get()
        AppTest.settle(Duration.ofSeconds(1))
        val home = main.supportFragmentManager.findFragmentByTag("store") as HomeFragment

        // The built-in girls', boys' and free channels lead; the server's channels follow, none twice.
        assertEquals(home.mTitles.size, home.pagerAdapter.itemCount)
        assertEquals(listOf("女生", "男生"), home.mTitles.take(2))
        assertTrue(home.pagerAdapter.fragments[2] is HomeFreeFragment)
        val pages = home.pagerAdapter.fragments.map { it!!.javaClass }
        assertEquals(1, pages.count { it == HomeFreeFragment::class.java })
        // The server lists the girls' and free channels under the built-ins' ids: three tabs.
        assertEquals(3, home.mTitles.size)
        // A first start without a chosen section opens the girls' store page.
        assertTrue(home.childFragmentManager.fragments.first() is HomePageFragment)
        assertEquals(0, home.binding!!.mainPager.currentItem)
        val deadline = System.currentTimeMillis() + 20_000
        // The girls' page shows the server's modules: a module's title, then its books.
        val page = home.childFragmentManager.fragments.first() as HomePageFragment
        while (page.homeController.adapter.copyOfModels.none { it is BookGridItemModel } && System.currentTimeMillis() < deadline) AppTest.settle()
        val shown = page.homeController.adapter.copyOfModels
        assertEquals("Editor's picks", (shown.first { it is TitleItemModel } as TitleItemModel).recommend!!.name)
        assertEquals(listOf(101, 105, 103), shown.filterIsInstance<BookGridItemModel>().take(3).map { it.book.id })
        // The search bar hints the section's most searched book.
        while (home.binding!!.search.text.toString() != "The Lighthouse Keeper's Daughter" && System.currentTimeMillis() < deadline) AppTest.settle()
        assertEquals("The Lighthouse Keeper's Daughter", home.binding!!.search.text.toString())
    }

    @Test
    fun bookshelfLinkShowsTheShelfTab() {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/bookshelf")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup().get()
        AppTest.settle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("bookshelf") is com.torletor.app.ui.bookshelf.BookShelfFragment)
    }
}
