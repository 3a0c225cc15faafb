package group.deny.app.reader

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.evbetor.app.AppTest
import com.evbetor.app.service.BookDownloadService
import com.evbetor.app.ui.reader.endpage.EndPageActivity
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 10: read a chapter, through the app's NAVIGATION link /reader/{book}/{chapter}. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class ReaderTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The NAVIGATION link the manifest routes, as another screen or a notification sends it. */
    private fun link(path: String): Intent {
        // Robolectric hands a bound service's binder over only when told: the reader binds the download service.
        val service = Intent(app, BookDownloadService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component,
            Robolectric.setupService(BookDownloadService::class.java).onBind(service))
        return Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app$path")).setPackage(app.packageName)
    }

    /** Opens the reader with the intent given and waits for its chapter to reach the page view. */
    private fun open(intent: Intent): ActivityController<ReaderActivity> {
        if (intent.component == null) {
            assertEquals(ReaderActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
            intent.setClass(app, ReaderActivity::class.java)
        }
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
        repeat(100) { if (controller.get().mPageView.currentChapter?.layoutReady != true) AppTest.settle(Duration.ofMillis(100)) }
        return controller
    }

    private fun open(path: String): ReaderActivity = open(link(path)).get()

    /** A tap on the page view at the given fraction of its size, as the reader's finger gives it. */
    private fun tap(reader: ReaderActivity, fx: Float, fy: Float) {
        val view = reader.mPageView
        val t = SystemClock.uptimeMillis()
        val x = view.width * fx
        val y = view.height * fy
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        frames(reader)
    }

    /** A flip runs in the page view's frames (computeScroll at each draw), which Robolectric does not draw: run them here. */
    private fun frames(reader: ReaderActivity) = repeat(50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        reader.mPageView.computeScroll()
    }

    @Test
    fun freeChapterShowsItsTextAndTurnsPages() {
        val reader = open("/reader/101/10101")
        val chapter = reader.mPageView.currentChapter
        assertNotNull(chapter)
        assertEquals("The Storm", chapter!!.title)
        // The page layout drops blanks (the app's texts are Chinese); the stand-in's chapter opens so.
        assertTrue(chapter.text, chapter.text.startsWith("Thestormcameinfromthewest"))
        assertTrue(chapter.pageItems.size > 1)
        // The book's first chapter follows its cover page (page 0): a tap on the right turns forward, on the left back.
        val page = chapter.pageIndex
        val step = if (page == 0) 1 else -1
        tap(reader, if (step > 0) 0.9f else 0.1f, 0.5f)
        assertEquals(page + step, reader.mPageView.currentChapter!!.pageIndex)
        tap(reader, if (step > 0) 0.1f else 0.9f, 0.5f)
        assertEquals(page, reader.mPageView.currentChapter!!.pageIndex)
        // A tap in the top quarter, between the side quarters, turns back too: from the text page to the cover.
        if (page == 0) tap(reader, 0.9f, 0.5f)
        tap(reader, 0.5f, 0.2f)
        assertEquals(0, reader.mPageView.currentChapter!!.pageIndex)
        if (page != 0) tap(reader, 0.9f, 0.5f)

        // Past the chapter's last page the next chapter of the book's catalogue comes in.
        repeat(50) { if (reader.mAdapter.chapters.isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        if (page == 0) tap(reader, 0.9f, 0.5f)
        tap(reader, 0.9f, 0.5f)
        repeat(50) { if (reader.mPageView.currentChapter!!.chapterId == 10101) { AppTest.settle(Duration.ofMillis(100)); frames(reader) } }
        assertEquals("A Man on the Rocks", reader.mPageView.currentChapter!!.title)
        assertEquals(10102, reader.mViewModel.getCurrentChapter().id)
    }

    @Test
    fun bookmarkAddedFromTheMenuAndDeletedFromTheList() {
        val reader = open("/reader/101/10101")
        // The bookmarks kept on the device for the book and its reader, as the drawer reads them.
        @Suppress("UNCHECKED_CAST")
        fun marks() = reader.mViewModel.bookmarkRepository.rxBookmarks(101, androidx.credentials.v_2.H()).blockingFirst() as List<app.model.Bookmark>
        // Past the book's cover page (when the reader shows it), the reader's menu bookmarks the page on screen.
        if (reader.mPageView.currentChapter!!.pageIndex == 0) tap(reader, 0.9f, 0.5f)
        (reader.mPopupView.popup as android.widget.PopupWindow).contentView
            .findViewById<android.view.View>(R.id.popup_reader_action_bookmark).performClick()
        repeat(50) { if (marks().isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        val marks = marks()
        assertEquals(listOf(10101), marks.map { it.chapterId })
        assertEquals(reader.mPageView.currentChapter!!.charOffset, marks[0].chapterPosition)

        // The drawer's bookmark page lists it; a long press offers to delete it.
        reader.mViewPager.currentItem = 1
        repeat(50) { if (reader.mBookmarkAdapter.data.isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        assertEquals(listOf("The Storm"), reader.mBookmarkAdapter.data.map { it.chapterTitle })
        val list = reader.mBookmarksList
        list.measure(0, 0); list.layout(0, 0, 320, 470)
        list.getChildAt(0).performLongClick()
        AppTest.settle()
        val dialog = reader.supportFragmentManager.findFragmentByTag("DeleteMarkDialog") as DeleteMarkDialog
        dialog.binding!!.text.performClick()
        repeat(50) { if (reader.mBookmarkAdapter.data.isNotEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        assertTrue(reader.mBookmarkAdapter.data.isEmpty())
        assertTrue(marks().isEmpty())
    }

    @Test
    fun progressKeptAndReopenedFromTheBookPage() {
        val first = open(link("/reader/101/10102"))
        val offset = first.get().mPageView.currentChapter!!.charOffset
        first.pause().stop().destroy()
        val books = androidx.credentials.v_2.p()
        repeat(50) { if (books.getBook(101).blockingGet().progress.chapterId != 10102) AppTest.settle(Duration.ofMillis(100)) }
        assertEquals(10102, books.getBook(101).blockingGet().progress.chapterId)

        // The book page's read button opens the reader where it stopped.
        val detail = Robolectric.buildActivity(com.evbetor.app.ui.bookdetail.BookDetailActivity::class.java,
            link("/book/101").setClass(app, com.evbetor.app.ui.bookdetail.BookDetailActivity::class.java)).setup().get()
        AppTest.settle()
        detail.findViewById<android.view.View>(R.id.book_detail_read).performClick()
        val reader = open(shadowOf(detail).nextStartedActivity).get()
        assertEquals(10102, reader.mPageView.currentChapter!!.chapterId)
        assertEquals(offset, reader.mPageView.currentChapter!!.charOffset)
    }

    @Test
    fun lastPageOfTheBookOpensTheEndPageWithARecommendation() {
        val reader = open("/reader/103/10305")
        repeat(50) { if (reader.mAdapter.chapters.isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        repeat(3) { if (shadowOf(reader).peekNextStartedActivity() == null) tap(reader, 0.9f, 0.5f) }
        val end = shadowOf(reader).nextStartedActivity
        assertEquals(EndPageActivity::class.java.name, end.component!!.className)
        assertEquals(103, end.getIntExtra("book_id", 0))

        val page = Robolectric.buildActivity(EndPageActivity::class.java, end).setup().get()
        repeat(50) { if (page.chosenBooks.isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        val book = page.chosenBooks.single()
        assertTrue(book.bookId != 103)
        assertEquals(book.name, page.findViewById<android.widget.TextView>(R.id.end_page_book_name).text.toString())
        assertTrue(page.findViewById<android.widget.TextView>(R.id.end_page_recommend_text).text.contains("also liked"))
    }

    @Test
    fun changeOnAnEndPageWithoutARecommendationKeepsThePageOpen() {
        // The stand-in has no book 999, so its end page gets no recommendation: the page shows its error, and "change" leaves it open.
        val page = Robolectric.buildActivity(EndPageActivity::class.java, Intent(app, EndPageActivity::class.java).putExtra("book_id", 999)).setup().get()
        AppTest.waitFor { page.binding.listStatus.status.takeIf { it == 2 } }
        assertTrue(page.chosenBooks.isEmpty())
        page.findViewById<android.view.View>(R.id.end_page_change).performClick()
        AppTest.settle()
        assertTrue(!page.isFinishing && page.findViewById<android.view.View>(R.id.end_page_change).isShown)
    }

    @Test
    fun endPagesRecommendationIsShelvedAndOpensInTheReader() {
        AppTest.signIn("endpage@example.com")
        // The intent the reader sends at the book's last page.
        val page = Robolectric.buildActivity(EndPageActivity::class.java, Intent(app, EndPageActivity::class.java).putExtra("book_id", 103)).setup().get()
        repeat(50) { if (page.chosenBooks.isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        val book = page.chosenBooks.single()
        page.findViewById<android.view.View>(R.id.end_page_add_shelf).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, next.component!!.className)
        assertEquals(book.bookId.toString(), next.getStringExtra("book_id"))
        // Shelved: the page's button now offers to continue reading it.
        val button = page.findViewById<android.widget.TextView>(R.id.end_page_add_shelf)
        AppTest.waitFor { if (button.text.toString() == page.getString(R.string.continue_reading)) true else null }
    }

    @Test
    fun bookmarkedPageOffersRemovalFromTheMenu() {
        val reader = open("/reader/101/10102")
        @Suppress("UNCHECKED_CAST")
        fun marks() = reader.mViewModel.bookmarkRepository.rxBookmarks(101, androidx.credentials.v_2.H()).blockingFirst() as List<app.model.Bookmark>
        val action = (reader.mPopupView.popup as android.widget.PopupWindow).contentView
            .findViewById<android.view.View>(R.id.popup_reader_action_bookmark)
        repeat(50) { if (reader.mAdapter.chapters.isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        action.performClick()
        repeat(50) { if (marks().isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        // The drawer's bookmark page loads the book's bookmarks; the page on screen shows its mark.
        reader.mViewPager.currentItem = 1
        repeat(50) { if (reader.mPageView.currentChapter!!.highlightedLines.isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        assertEquals(listOf(marks()[0].chapterPosition), reader.mPageView.currentChapter!!.highlightedLines.toList())
        // The same menu action on a marked page removes the mark.
        action.performClick()
        repeat(50) { if (marks().isNotEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        assertTrue(marks().isEmpty())
    }

    @Test
    fun readingTimeIsReportedWhenTheReaderOpensAgain() {
        androidx.credentials.v_2.m().loginWithFacebook("treader-time").subscribe({}, { it.printStackTrace() })
        AppTest.settle()
        val reports = ArrayList<Intent>()
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app).registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context, intent: Intent) { reports.add(intent) }
        }, android.content.IntentFilter("elritix.intent.action.READ_REPORT"))
        // A first spell of reading is kept on the device when the reader closes.
        val first = open(link("/reader/103/10301"))
        first.pause().stop().destroy()
        AppTest.settle()
        // Opening the reader again reports it; the server's answer (next reading task) goes round as READ_REPORT.
        open(link("/reader/103/10301"))
        repeat(50) { if (reports.isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        assertEquals(1, reports.size)
        assertTrue(reports[0].getIntExtra("next_time", 0) > 0)
    }

    @Test
    fun progressReadElsewhereIsOfferedOnReturn() {
        androidx.credentials.v_2.m().loginWithFacebook("treader-cloud").subscribe({}, { it.printStackTrace() })
        AppTest.settle()
        val reader = open(link("/reader/103/10301"))
        // The same reader reads on in chapter 3 on another device (the server logs it).
        @Suppress("UNCHECKED_CAST")
        io.reactivex.Single.defer(com.elritix.data.ChapterDetailCallable(androidx.credentials.v_2.p(), 103, 10303, true, false, 1)
            as java.util.concurrent.Callable<io.reactivex.SingleSource<Any>>).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        // Back in the reader, the server's read log offers to jump there.
        reader.pause().resume()
        fun offer() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull()
        repeat(50) { if (offer() == null) AppTest.settle(Duration.ofMillis(100)) }
        val dialog = offer()!!
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        repeat(50) { if (reader.get().mPageView.currentChapter!!.chapterId != 10303) AppTest.settle(Duration.ofMillis(100)) }
        assertEquals(10303, reader.get().mPageView.currentChapter!!.chapterId)
    }

    @Test
    fun chapterErrorReportOpensTheReportPageForTheChapter() {
        AppTest.signIn("treader-report@example.com")
        val reader = open("/reader/101/10102")
        // The reader's menu item opens the report page of the API host for the open book and chapter.
        reader.findViewById<android.view.View>(R.id.reader_chapter_report).performClick()
        val page = shadowOf(reader).nextStartedActivity
        assertEquals(com.evbetor.app.ui.common.ExternalWebActivity::class.java.name, page.component!!.className)
        val url = Uri.parse(page.getStringExtra("url"))
        assertEquals(AppTest.standIn().url() + "v1/feedback/chapter-error-add", url.buildUpon().clearQuery().build().toString())
        assertEquals("101", url.getQueryParameter("book_id"))
        assertEquals("10102", url.getQueryParameter("chapter_id"))
    }

    @Test
    fun pageTurnIntoAPaidChapterAsksToSubscribe() {
        androidx.credentials.v_2.m().loginWithFacebook("treader-locked").blockingGet()
        AppTest.settle()
        val reader = open("/reader/101/10103")
        repeat(50) { if (reader.mAdapter.chapters.isEmpty()) AppTest.settle(Duration.ofMillis(100)) }
        // Past the last free chapter's end the next, paid one comes in locked: the reader asks to subscribe.
        fun sheet() = org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it is app.reader.subscribe.SubscribeDialog }
        repeat(10) { if (!sheet()) { tap(reader, 0.9f, 0.5f); AppTest.settle() } }
        assertTrue(sheet())
        assertEquals(10104, reader.mViewModel.getCurrentChapter().id)
    }

    @Test
    fun limitedFreeBookCountsDownItsFreeDays() {
        // The stand-in's book 105 is free to read for 7 days from now: the page's corner counts the time left down.
        val reader = open("/reader/105/10501")
        repeat(50) { if (reader.mLimitTime.visibility != android.view.View.VISIBLE) AppTest.settle(Duration.ofMillis(100)) }
        AppTest.settle(Duration.ofSeconds(2))
        assertTrue(reader.mLimitTime.text.toString(), reader.mLimitTime.text.startsWith("6天 23:"))
    }

    @Test
    fun autoSubscribeBuysTheChapterOnScreenAndProgressFollowsIt() {
        androidx.credentials.v_2.m().loginWithFacebook("treader-auto").blockingGet()
        AppTest.settle()
        val card = androidx.credentials.v_2.n().requestBenefitsCardList(1, 0, 10).blockingGet().single()
        androidx.credentials.v_2.n().useCoupon(card.prizeId).blockingGet()
        repeat(40) { if (androidx.credentials.v_2.r0().rxUser().blockingFirst().premium != 20) AppTest.settle() }
        // Paid chapter 4 asks to subscribe; the sheet's auto-subscribe box is ticked (its default).
        val reader = open("/reader/101/10104")
        fun sheet() = org.robolectric.shadows.ShadowDialog.getLatestDialog() as? app.reader.subscribe.SubscribeDialog
        repeat(40) { if (sheet()?.run { hasBalance && price == 10 } != true) AppTest.settle() }
        assertTrue(sheet()!!.autoCancelCheckBox.isChecked)
        sheet()!!.findViewById<android.view.View>(R.id.subscribe_submit).performClick()
        repeat(40) { if (reader.mPageView.currentChapter?.text?.contains("logbook") != true) AppTest.settle() }
        // Back into chapter 3 and forward again into chapter 4, already loaded: the current chapter (the progress kept) follows.
        repeat(30) { if (reader.mPageView.currentChapter!!.chapterId != 10103) { tap(reader, 0.1f, 0.5f); AppTest.settle() } }
        assertEquals(10103, reader.mViewModel.getCurrentChapter().id)
        repeat(30) { if (reader.mPageView.currentChapter!!.chapterId != 10104) tap(reader, 0.9f, 0.5f) }
        assertEquals(10104, reader.mViewModel.getCurrentChapter().id)
        // Only the chapter read was bought, not chapter 5 the reader preloads.
        AppTest.settle()
        assertEquals(listOf(10104), androidx.credentials.v_2.p().getSubscriptionChapterIds(101).blockingGet().chapterIds.toList())
    }
}
