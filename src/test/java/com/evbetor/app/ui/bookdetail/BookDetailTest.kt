/*
 * Drives BookDetailActivity through its NAVIGATION link with BookDownloadService bound in-process,
 * since the page binds to that service. Tests sign in, open a book with open, click the page's
 * views, and then check either the page's text or server state read straight from the API (votes,
 * balance). Lists get an explicit measure and layout so the RecyclerView creates rows. texts
 * flattens a view tree into its TextView strings, and viewWith picks the row holding a given
 * string. Waits use AppTest.waitFor with lambdas that return null until the awaited state holds.
 */
package com.evbetor.app.ui.bookdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.v_2
import com.evbetor.app.AppTest
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.service.BookDownloadService
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.v_2.Companion.mapBook
import java.security.MessageDigest

/** Book detail: the NAVIGATION link /book/{id} shows the stand-in's book; a signed-in reader adds it to the shelf, votes, sends a gift, shares, and opens the same author's books and the related topics. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class BookDetailTest {

    @Test
    fun bookLinkShowsBookAndAddsItToShelf() {
        val app = RuntimeEnvironment.getApplication()
        // Failures are only printed; the settle that follows lets the sign-in land before the page
        // opens.
        v_2.m().loginWithFacebook("tbook-detail").subscribe({}, { it.printStackTrace() })
        AppTest.settle()
        // Robolectric hands bound clients the service's binder only when told which (a device names the component).
        val service = Robolectric.buildService(com.evbetor.app.service.BookDownloadService::class.java).create().get()
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, com.evbetor.app.service.BookDownloadService::class.java), service.onBind(Intent()))
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/book/101"))
            .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
        // First checks that the manifest routes this link to BookDetailActivity; the activity is
        // then built with that class set explicitly.
        assertEquals(BookDetailActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, link.setClass(app, BookDetailActivity::class.java))
            .setup().get()
        AppTest.settle()
        val list = activity.findViewById<ViewGroup>(R.id.book_detail_list)
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080×1920 layout makes the list create
        // its visible rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).contains("The Lighthouse Keeper's Daughter"))

        val add = activity.findViewById<TextView>(R.id.book_detail_add)
        add.performClick()
        AppTest.settle()
        // After the add, the button's label turns into the "already on the shelf" string.
        assertEquals(activity.getString(R.string.detail_already_detail), add.text.toString())
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens /book/[id] by the app's NAVIGATION link once the book is shown, its list laid out tall enough for every row. */
    private fun open(id: Int): BookDetailActivity {
        // Each open binds a fresh service's binder, so the page always finds BookDownloadService.
        val service = Robolectric.buildService(BookDownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, BookDownloadService::class.java), service.onBind(Intent()))
        val page = AppTest.open("/book/$id", BookDetailActivity::class.java)
        AppTest.waitFor { page.book }
        layout(page)
        return page
    }

    private fun layout(page: BookDetailActivity): RecyclerView {
        AppTest.settle()
        val list = page.findViewById<RecyclerView>(R.id.book_detail_list)
        // Exact specs of 1080 by 8000 make the list tall enough to create every row. A row that is
        // never laid out would be missing from texts and viewWith.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return list
    }

    /**
     * Reads the vote count from the server on the io scheduler rather than from the page, so the
     * checks don't depend on the page refreshing.
     */
    private fun votes(id: Int) = v_2.p().store.network.api.api.getBookDetail(id, null).subscribeOn(Schedulers.io()).blockingGet().mapBook.voteNumber

    /**
     * The spendable balance is coins plus premium as the server reports them.
     */
    private fun balance() = v_2.p().store.network.api.api.getBalance().subscribeOn(Schedulers.io()).blockingGet().let { it.coin + it.premium }

    @Test
    fun voteCountsOnceADay() {
        AppTest.signIn("voter@example.com")
        val page = open(101)
        val before = votes(101)
        page.findViewById<View>(R.id.book_detail_praise).performClick()
        // One tap casts 10 votes; the wait returns null until the server count is exactly before +
        // 10.
        AppTest.waitFor { if (votes(101) == before + 10) true else null }
        // The day's votes are cast: a second tap is refused and counts nothing.
        page.findViewById<View>(R.id.book_detail_praise).performClick()
        // Three settles give the refused second vote time to reach the server before the count is
        // read again.
        repeat(3) { AppTest.settle() }
        assertEquals(before + 10, votes(101))
    }

    @Test
    fun giftWithoutCoinsOffersTopUpThenIsPaidWithCoins() {
        AppTest.signIn("giver@example.com")
        val page = open(102)
        page.findViewById<View>(R.id.book_detail_reward).performClick()
        val gifts = AppTest.waitFor { page.supportFragmentManager.findFragmentByTag("RewardDialog") as DialogFragment? }
        val send = AppTest.waitFor { gifts.view?.findViewById<TextView>(R.id.dialog_reward_commit) }
        // The first paid gift (150 coins) is picked; without coins the button tops up.
        AppTest.waitFor { if (send.text.toString() == page.getString(R.string.get_coins_dia)) true else null }
        send.performClick()
        // The top-up button starts an activity that resolves to PayActivity.
        val topUp = shadowOf(page).nextStartedActivity
        assertEquals(com.evbetor.app.ui.payment.PayActivity::class.java.name, app.packageManager.resolveActivity(topUp, 0)!!.activityInfo.name)

        // 500 coins and 50 bonus bought (the test plays Play's part), the gift is sent and paid.
        val order = v_2.a0().createOrder("coins_500", "googleplay", 1, null, "google", "", null).subscribeOn(Schedulers.io()).blockingGet()
            as com.elritix.data.CreateOrderResult
        // The purchase token is a SHA-256 over a fixed prefix, the order id and the product id
        // joined by '|'. Its hex is cut to 40 digits and prefixed with "play-", the form the test
        // server accepts for this order.
        val digest = MessageDigest.getInstance("SHA-256").digest("stand-in-play|${order.orderId}|coins_500".toByteArray())
        val token = "play-" + digest.joinToString("") { "%02x".format(it) }.substring(0, 40)
        v_2.a0().completeGooglePlay(app.packageName, "coins_500", token, order.orderId, null).subscribeOn(Schedulers.io()).blockingGet()
        // The balance the app keeps, refreshed as its account page does.
        v_2.r0().updateUserBalance().subscribeOn(Schedulers.io()).blockingAwait()
        // The button label switches from top-up to send only after the refreshed balance covers
        // the gift.
        AppTest.waitFor { if (send.text.toString() == page.getString(R.string.gift_dialog_send)) true else null }
        send.performClick()
        AppTest.waitFor { if (gifts.dialog?.isShowing != true) true else null }
        // 500 coins plus 50 bonus makes 550; the 150-coin gift leaves 550 − 150 = 400.
        assertEquals(400, balance())
    }

    @Test
    fun shareSameAuthorAndTopicOpenTheirPages() {
        AppTest.signIn("sharer@example.com")
        val page = open(102)
        page.findViewById<View>(R.id.book_detail_share).performClick()
        // The share starts a chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        val share = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Iron Valley"))

        // Its tags; Iron Valley's author also wrote The Clockwork Detective; the book is in the topic "Gears, stones and secrets".
        val list = AppTest.waitFor { layout(page).takeIf { texts(it).containsAll(listOf("Mountains", "The Clockwork Detective", "Gears, stones and secrets")) } }
        viewWith(list, "The Clockwork Detective").performClick()
        val other = shadowOf(page).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, other.component!!.className)
        // A same-author row opens another BookDetailActivity, with the book id passed as the
        // string "104".
        assertEquals("104", other.getStringExtra("book_id"))
        viewWith(list, "Gears, stones and secrets").performClick()
        val topic = shadowOf(page).nextStartedActivity
        // Topic rows open by link; the path carries the topic id, and the manifest routes that
        // path to ProjectListActivity2.
        assertEquals("/topic/2", topic.data!!.path)
        assertEquals("com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project.ProjectListActivity2",
            app.packageManager.resolveActivity(topic, 0)!!.activityInfo.name)
        // The topics' "More" opens the topic list of the book's section.
        viewWith(list, page.getString(R.string.book_booklist_title)).findViewById<View>(R.id.list_item_title_more).performClick()
        val topics = shadowOf(page).nextStartedActivity
        // "More" passes the book's section as the section query parameter.
        assertEquals("2", topics.data!!.getQueryParameter("section"))
        assertEquals("com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic.ProjectActivity",
            app.packageManager.resolveActivity(topics, 0)!!.activityInfo.name)
    }

    @Test
    fun commentPreviewListsTheBooksCommentsAndOpensThemAll() {
        AppTest.signIn("previewer@example.com")
        // A lambda, so the date is formatted again at each call. This lets the check accept a row
        // dated on either side of midnight.
        val day = { java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date()) }
        val postedOn = day()
        // The comment is posted through the API before the page opens, so the preview's first load
        // includes it.
        v_2.t().sendComments(103, 0, 0, "Maple Street made me call my mother").subscribeOn(Schedulers.io()).blockingGet()
        val page = open(103)
        val preview = page.commentListFragment
        // Waits until the preview adapter holds at least one item; the next line requires exactly
        // one.
        AppTest.waitFor { preview.adapter.data.firstOrNull() }
        assertEquals("Maple Street made me call my mother", (preview.adapter.data.single() as app.model.Comment).commentContent)
        val shown = preview.requireView().apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertTrue(texts(shown).contains("Maple Street made me call my mother"))
        // The row is dated the day it was posted (the day may have turned since).
        assertTrue(texts(shown).toString(), texts(shown).any { it == postedOn || it == day() })
        page.findViewById<View>(R.id.detail_comment_all).performClick()
        val all = shadowOf(page).nextStartedActivity
        assertEquals(com.evbetor.app.ui.comment.CommentActivity::class.java.name, all.component!!.className)
        // The "all comments" link passes the book id as an int extra, unlike the string id used
        // between detail pages.
        assertEquals(103, all.getIntExtra("book_id", 0))
    }

    /** The item of the list row holding the text [text] (the view its model listens on). */
    private fun viewWith(list: RecyclerView, text: String): View =
        ((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) } as ViewGroup).getChildAt(0)

    /**
     * Walks the tree depth-first in child order, so a row's strings come out in the order they are
     * laid out in the hierarchy.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
