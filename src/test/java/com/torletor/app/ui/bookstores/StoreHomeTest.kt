/*
 * Robolectric tests for the store tab of the home screen, each opening MainActivity from a
 * NAVIGATION intent and pumping the app with AppTest.settle until the expected state shows up. The
 * checks read the tab titles and pager pages of HomeFragment, the epoxy models its channel pages
 * render, and the intents that clicks start, which are pulled from the activity's shadow with
 * nextStartedActivity. The store and waitFor helpers are shared by the later tests; waitFor polls
 * for up to 20 seconds and never throws, so the assertions after it report any failure. The
 * continue-reading test must read a chapter and set the cache flag before it builds the store.
 */
package com.torletor.app.ui.bookstores

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.torletor.app.ui.bookstore.pages.epoxy_models.NavigatorItem
import com.torletor.app.ui.ranking.RankingActivity
import elritix.io.component.widget.BannerView
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.evbetor.app.ui.MainActivity
import com.torletor.app.ui.bookstore.fragmnet.free.HomeFreeFragment
import com.torletor.app.ui.bookstore.pages.HomePageFragment
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookGridItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.TitleItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.HomeBannerItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.HomeBannerItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.NavigatorItemModel
import com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models.FreeBookGridItemModel
import com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models.FreeBookListItemModel
import com.torletor.app.ui.bookstores.exclusive.ExclusiveFragment
import app.model.StoreRecommendBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.mirotro.academy.R
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.torletor.app.ui.bookstore.pages.epoxy_models.TitleItem
import com.torletor.app.ui.bookstores.fragment.storemore.StoreMoreActivity2
import org.robolectric.RuntimeEnvironment
import androidx.credentials.v_2
import com.evbetor.app.service.BookDownloadService
import group.deny.app.reader.ReaderActivity
import com.evbetor.app.ui.search.SearchActivity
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
        // Resolving the link through the package manager first checks that the manifest routes
        // this action and URI to MainActivity; setClass then makes the intent explicit for
        // buildActivity.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup().get()
        // A one-second settle gives the channel list time to load before the fragment is looked up
        // by its "store" tag.
        AppTest.settle(Duration.ofSeconds(1))
        val home = main.supportFragmentManager.findFragmentByTag("store") as HomeFragment

        // The built-in girls', boys' and free channels lead; the server's channels follow, none twice.
        assertEquals(home.mTitles.size, home.pagerAdapter.itemCount)
        assertEquals(listOf("女生", "男生"), home.mTitles.take(2))
        // Index 2 holding HomeFreeFragment, and only one such page, means the server's free
        // channel merged into the built-in one instead of being added twice.
        assertTrue(home.pagerAdapter.fragments[2] is HomeFreeFragment)
        val pages = home.pagerAdapter.fragments.map { it!!.javaClass }
        assertEquals(1, pages.count { it == HomeFreeFragment::class.java })
        // The server lists the girls' and free channels under the built-ins' ids: three tabs.
        assertEquals(3, home.mTitles.size)
        // A first start without a chosen section opens the girls' store page.
        assertTrue(home.childFragmentManager.fragments.first() is HomePageFragment)
        // Nothing read yet: no "continue reading" bar.
        assertEquals(View.GONE, home.binding!!.currentRead.visibility)
        assertEquals(0, home.binding!!.mainPager.currentItem)
        // Both polling loops below share this single deadline, so the model wait and the
        // search-hint wait get 20 seconds together, not 20 seconds each.
        val deadline = System.currentTimeMillis() + 20_000
        // The girls' page shows the server's modules: a module's title, then its books.
        val page = home.childFragmentManager.fragments.first() as HomePageFragment
        // The loop stops when a grid model appears or when the deadline passes; after a timeout
        // the assertions below fail instead of the loop hanging.
        while (page.homeController.adapter.copyOfModels.none { it is BookGridItemModel } && System.currentTimeMillis() < deadline) AppTest.settle()
        // This snapshot is reused below: the indexes found in it serve as adapter positions for
        // row, which relies on the model list not changing afterwards.
        val shown = page.homeController.adapter.copyOfModels
        assertEquals("Editor's picks", (shown.first { it is TitleItemModel } as TitleItemModel).recommend!!.name)
        assertEquals(listOf(101, 105, 103), shown.filterIsInstance<BookGridItemModel>().take(3).map { it.book.id })
        // Above them the section's banners and the navigator, drawn at the top of the list.
        assertEquals(listOf("101", "105"), shown.filterIsInstance<HomeBannerItemModel>().single().banners.map { (it as StoreRecommendBanner).id })
        assertEquals(listOf("Ranking", "Genres", "Topics", "Free", "Completed"), shown.filterIsInstance<NavigatorItemModel>().single().storeNavigation!!.map { it.title })
        // The first laid-out child being the banner view puts the banner model at position 0,
        // which row(0) relies on below.
        assertTrue(page.binding!!.homePageList.getChildAt(0) is HomeBannerItem)
        // A module's "More" opens its list; a module's book opens the book's page.
        val list = page.binding!!.homePageList
        // Scrolling and then settling makes the RecyclerView bind the holder at that position; the
        // !! fails the test if it still isn't laid out.
        fun row(at: Int): View { list.scrollToPosition(at); AppTest.settle(); return list.findViewHolderForAdapterPosition(at)!!.itemView }
        // Drains every activity start recorded so far, so that nextStartedActivity after each
        // click returns that click's intent.
        while (shadowOf(main).nextStartedActivity != null) Unit
        (row(shown.indexOfFirst { it is TitleItemModel }) as TitleItem).findViewById<View>(R.id.store_item_title_more).performClick()
        // Resolving through the package manager lets this pass whether the More click starts an
        // explicit intent or a link intent.
        assertEquals(StoreMoreActivity2::class.java.name, app.packageManager.resolveActivity(shadowOf(main).nextStartedActivity, 0)!!.activityInfo.name)
        row(shown.indexOfFirst { it is BookGridItemModel }).performClick()
        val detail = shadowOf(main).nextStartedActivity
        // Comparing pairs checks the class and the book_id extra in one assertion; the first grid
        // book is 101, as the order above shows.
        assertEquals(BookDetailActivity::class.java.name to "101", detail.component!!.className to detail.getStringExtra("book_id"))
        // A banner opens its book; a navigator entry opens its link (Ranking).
        (row(0) as HomeBannerItem).findViewById<BannerView>(R.id.home_recommend_banner).recyclerView.getChildAt(0).performClick()
        assertEquals(BookDetailActivity::class.java.name to "101", shadowOf(main).nextStartedActivity.let { it.component!!.className to it.getStringExtra("book_id") })
        val entries = (row(shown.indexOfFirst { it is NavigatorItemModel }) as NavigatorItem).getChildAt(0) as ViewGroup
        val entry = entries.getChildAt(0)
        // The tap is sent as DOWN then UP at the centre of the first entry (Ranking); entry.left
        // and entry.top are in the group's coordinates, so the group's touch handling receives it
        // as a real tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            entries.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, entry.left + entry.width / 2f, entry.top + entry.height / 2f, 0))
        assertEquals(RankingActivity::class.java.name, app.packageManager.resolveActivity(shadowOf(main).nextStartedActivity, 0)!!.activityInfo.name)
        // The search bar hints the section's most searched book.
        while (home.binding!!.search.text.toString() != "The Lighthouse Keeper's Daughter" && System.currentTimeMillis() < deadline) AppTest.settle()
        assertEquals("The Lighthouse Keeper's Daughter", home.binding!!.search.text.toString())
        // A tap on the bar opens search with the hinted book as its hint.
        home.binding!!.searchLayout.performClick()
        val search = shadowOf(main).nextStartedActivity
        // The search screen gets the hinted title in its "bookName" extra, read back from the bar
        // here.
        assertEquals(SearchActivity::class.java.name to home.binding!!.search.text.toString(), search.component!!.className to search.getStringExtra("bookName"))
    }

    /** Opens the store tab by its link and waits for its channel tabs. */
    private fun store(): HomeFragment {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/store")).setPackage(app.packageName)
        // setClass makes the intent explicit; the store path in its data is what makes
        // MainActivity show the "store" tab that is looked up below.
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup().get()
        AppTest.settle(Duration.ofSeconds(1))
        return main.supportFragmentManager.findFragmentByTag("store") as HomeFragment
    }

    /**
     * Calls settle between checks until the condition holds or 20 seconds pass; it returns
     * silently on timeout.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) AppTest.settle()
    }

    @Test
    fun boysSectionAddsTheServersExclusiveChannelWithItsBooks() {
        val home = store()
        // The girls'/boys' switch: the boys' section lists the server's own channel after the built-ins.
        home.binding!!.nvsheng.performClick()
        waitFor { "Boys' exclusives" in home.mTitles }
        // Four tabs: the three shown in the girls' section plus the server's exclusive channel,
        // placed last.
        assertEquals(4, home.mTitles.size)
        assertEquals("Boys' exclusives", home.mTitles.last())
        val tab = home.mTitles.indexOf("Boys' exclusives")
        // Switching without smooth scrolling lets the pager create the page before fragments[tab]
        // is read.
        home.binding!!.mainPager.setCurrentItem(tab, false)
        val page = home.pagerAdapter.fragments[tab] as ExclusiveFragment
        // isAdded is checked first so the controller's models are read only once the page is
        // attached and filled.
        waitFor { page.isAdded && page.exclusiveController.adapter.copyOfModels.any { it is BookGridItemModel } }
        val shown = page.exclusiveController.adapter.copyOfModels
        assertEquals("Boys' exclusives", (shown.first { it is TitleItemModel } as TitleItemModel).recommend!!.name)
        assertEquals(listOf(104, 102), shown.filterIsInstance<BookGridItemModel>().map { it.book.id })
        // A tap on an exclusive book opens its page.
        page.binding!!.homePageList.findViewHolderForAdapterPosition(shown.indexOfFirst { it is BookGridItemModel })!!.itemView.performClick()
        // Nothing is drained here, so the first start recorded on the fragment's activity must be
        // this click's.
        val detail = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name to "104", detail.component!!.className to detail.getStringExtra("book_id"))
    }

    @Test
    fun freeChannelShowsTheLimitedFreeBooks() {
        val home = store()
        // Waits until at least three tabs exist, so that index 2, the free channel, can be
        // selected.
        waitFor { home.pagerAdapter.itemCount > 2 }
        home.binding!!.mainPager.setCurrentItem(2, false)
        val page = home.pagerAdapter.fragments[2] as HomeFreeFragment
        waitFor { page.isAdded && page.freeController.adapter.copyOfModels.any { it is FreeBookGridItemModel } }
        // The girls' section (the first start's) leads with its books free now.
        assertEquals(listOf(103, 105), page.freeController.adapter.copyOfModels.filterIsInstance<FreeBookGridItemModel>().map { it.book!!.id }.take(2))
        // Below them the free books found by search (search.multi), a page at a time.
        waitFor { page.freeController.adapter.copyOfModels.any { it is FreeBookListItemModel } }
        val more = page.freeController.adapter.copyOfModels.filterIsInstance<FreeBookListItemModel>().map { it.book.id }
        // The id list is the failure message; every book found by search has to be one of the
        // limited-free books, 103 or 105.
        assertTrue(more.toString(), more.isNotEmpty() && more.all { it == 103 || it == 105 })
    }

    @Test
    fun bookReadShowsInTheContinueReadingBarAndATapOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        // The read is made as a signed-in user before the store opens.
        AppTest.signIn("store-reader@example.com")
        val service = Intent(app, BookDownloadService::class.java)
        // Hands the binder of a Robolectric-built BookDownloadService to any bindService call with
        // this intent, so the reader can bind to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component,
            Robolectric.setupService(BookDownloadService::class.java).onBind(service))
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, Intent(app, ReaderActivity::class.java)
            .setData(Uri.parse("reader://app/reader/103/10302"))).setup()
        // A chapter whose layout is ready means the reader opened chapter 10302 of book 103 before
        // it is torn down.
        waitFor { reader.get().mPageView.currentChapter?.layoutReady == true }
        reader.pause().stop().destroy()
        // Each start the splash asks the store to offer the last read book once.
        v_2.o0().store.cache.putBoolean("show_current_read", true)
        val home = store()
        waitFor { home.binding!!.currentRead.visibility == View.VISIBLE }
        assertEquals("Letters from Maple Street", home.binding!!.bookTitle.text.toString())
        // Drains earlier starts so the next one read comes from the continue-reading tap.
        while (shadowOf(home.requireActivity()).nextStartedActivity != null) Unit
        home.binding!!.continueRead.performClick()
        val opened = shadowOf(home.requireActivity()).nextStartedActivity
        // The bar reopens the last read book, 103, in ReaderActivity.
        assertEquals(ReaderActivity::class.java.name to "103", opened.component!!.className to opened.getStringExtra("book_id"))
    }

    @Test
    fun boutiqueBookTapOpensItsDetail() {
        val page = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // A bare Activity supplies the context for the view; the view's tag 7 becomes the book_id
        // extra "7" on the detail intent.
        com.torletor.app.ui.boutique.BoutiqueAdapter(0, ArrayList()).onClick(View(page).apply { tag = 7 })
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name to "7", opened.component!!.className to opened.getStringExtra("book_id"))
    }

    @Test
    fun bookshelfLinkShowsTheShelfTab() {
        val app = RuntimeEnvironment.getApplication()
        // The bookshelf path makes MainActivity add its shelf tab under the "bookshelf" tag.
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/bookshelf")).setPackage(app.packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link.setClass(app, MainActivity::class.java)).setup().get()
        AppTest.settle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("bookshelf") is com.torletor.app.ui.bookshelf.BookShelfFragment)
    }
}
