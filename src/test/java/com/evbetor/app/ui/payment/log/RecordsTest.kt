/*
 * Robolectric tests that create account activity through the data layer and then check that the
 * matching record screen shows it; the activity is a coin purchase, chapter unlocks, gifts or a
 * used coupon. Each test signs in first and waits for v_2.store.token, because the requests that
 * follow need the account to be loaded. The helpers are used together: until pumps the looper with
 * AppTest.settle until a condition holds, shown lays a list out at 1080x1920 so its rows bind, and
 * texts flattens every TextView under a view into strings. tap sends a down/up pair in the list's
 * own coordinates so that item touch listeners fire.
 */
package com.evbetor.app.ui.payment.log

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.v_2
import androidx.recyclerview.widget.RecyclerView
import com.elritix.data.network.request.ChapterBatchModel
import com.evbetor.app.ui.accountcenter.record.RecordActivity
import com.evbetor.app.ui.accountcenter.record.reward.RewardFragment
import com.evbetor.app.ui.accountcenter.record.subscribe.BatchSubscribeLogFragment
import com.evbetor.app.ui.accountcenter.record.subscribe.ChapterSubscribeFragment
import com.evbetor.app.ui.accountcenter.record.subscribe.SubscribeRecordActivity
import com.evbetor.app.ui.accountcenter.record.subscribe.SubscribeRecordFragment
import com.mirotro.academy.R
import com.evbetor.app.AppTest
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.MessageDigest

/** Job 18: the recharge record (/log/pay) and the spending records, signed in against the stand-in. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class RecordsTest {

    /**
     * The custom getter reads the application on every access instead of keeping one, so each test
     * uses the application of its own run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the looper until [done] (up to about 30 s on a slow machine). */
    private fun until(done: () -> Boolean) {
        // The condition is checked before each settle, so a condition that already holds costs no
        // settling.
        repeat(60) { if (done()) return; AppTest.settle() }
        // After 60 failed rounds this fails the test, instead of letting it go on with a screen
        // that is not ready.
        assertTrue(done())
    }

    /**
     * Walks the tree depth-first in child order: a TextView gives its text, a ViewGroup gives its
     * children's texts joined together, and any other view gives nothing. For example, a row
     * holding a title and an amount gives [title, amount].
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Signs in and buys [product]'s coins through the data layer; the test plays Play's part (the token Play gives for the order). */
    private fun signInAndTopUp(user: String, product: String = "coins_100") {
        // The email is built from user, so each test signs in with its own account.
        AppTest.signIn("$user@example.com")
        // The kept account reaches the requests' header once the store has read it back.
        until { v_2.store.token != null }
        // blockingGet makes the test wait here until the order exists, because its orderId is
        // needed for the token and the completion call. The result is cast because the call is not
        // typed as CreateOrderResult.
        val order = v_2.a0().createOrder(product, "googleplay", 1, null, "google", "", null).subscribeOn(Schedulers.io()).blockingGet()
            as com.elritix.data.CreateOrderResult
        // Hashes a fixed prefix, the order id and the product, joined by "|", so the same order
        // and product always give the same token.
        val digest = MessageDigest.getInstance("SHA-256").digest("stand-in-play|${order.orderId}|$product".toByteArray())
        // SHA-256 gives 32 bytes, which become 64 hex characters; 40 of them are kept, so the
        // token is "play-" plus 40 characters, 45 characters in all.
        val token = "play-" + digest.joinToString("") { "%02x".format(it) }.substring(0, 40)
        // This also blocks, so the paid order and its coins exist before any record screen opens.
        v_2.a0().completeGooglePlay(app.packageName, product, token, order.orderId, null).subscribeOn(Schedulers.io()).blockingGet()
    }

    /**
     * Checks that the recharge log link opens the payment screen and that its list ends with the
     * single paid order.
     */
    @Test
    fun rechargeRecordShowsPaidOrder() {
        signInAndTopUp("records-pay")
        // setPackage keeps the resolution inside this app; the assertion below checks that the
        // manifest sends this action and URI to PaymentActivity.
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/log/pay")).setPackage(app.packageName)
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // Intent(link) copies the action and data before the explicit class is set, so the
        // activity starts with what the link would give it.
        val page = Robolectric.buildActivity(PaymentActivity::class.java, Intent(link).setClass(app, PaymentActivity::class.java)).setup().get()
        // The log fragment is looked up by the tag that is its simple class name.
        val log = page.supportFragmentManager.findFragmentByTag(PaymentLogFragment::class.java.simpleName) as PaymentLogFragment
        val list = log.requireView().findViewById<ViewGroup>(com.mirotro.academy.R.id.payment_list)
        // The log ends after its one order: an empty next page stops load-more from asking again.
        until { shown(list).contains("No more items") }
        assertTrue(texts(list).contains("+100"))
    }

    /** Lays a list out on a phone-sized screen so its rows bind. */
    private fun shown(list: View): List<String> {
        // Without a measure and a layout the list has no size and binds no rows, so texts would
        // find nothing. Both specs are EXACTLY, at a phone-sized 1080x1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return texts(list)
    }

    /** A finger's tap on [target] inside [list] (what the list's item touch listeners see). */
    private fun tap(list: RecyclerView, target: View) {
        // Both positions are screen coordinates. The event is built at the target's centre and
        // then shifted by the list's origin. For example, a 100x60 target at (40, 300) inside a
        // list at (0, 200) gives (90, 330), which is shifted to (90, 130).
        val at = IntArray(2).also { target.getLocationOnScreen(it) }
        val origin = IntArray(2).also { list.getLocationOnScreen(it) }
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // ACTION_DOWN is 0 and ACTION_UP is 1, so the down event is stamped at t and the up
            // event at t + 50.
            val e = MotionEvent.obtain(t, t + 50L * action, action, at[0] + target.width / 2f, at[1] + target.height / 2f, 0)
            e.offsetLocation(-origin[0].toFloat(), -origin[1].toFloat())
            list.dispatchTouchEvent(e)
        }
        // Lets the work posted by the click handler run before the caller checks for a started
        // activity.
        AppTest.settle()
    }

    @Test
    fun subscribeRecordsShowBookChaptersAndBatch() {
        // Starts with a top-up, so the unlocks below have coins to spend.
        signInAndTopUp("records-sub")
        // What the batch sheet and the reader (a paid chapter unlocked on opening) send.
        v_2.p().store.network.api.api.batchChapters(ChapterBatchModel(101, intArrayOf(10104, 10105))).subscribeOn(Schedulers.io()).blockingGet()
        (com.elritix.data.ChapterDetailCallable(v_2.p(), 101, 10106, true, true, 0).call() as io.reactivex.Single<*>).subscribeOn(Schedulers.io()).blockingGet()
        // The account centre's subscription log entry.
        val page = Robolectric.buildActivity(SubscribeRecordActivity::class.java, Intent(app, SubscribeRecordActivity::class.java)).setup().get()
        // single() fails unless exactly one SubscribeRecordFragment is attached.
        val books = page.supportFragmentManager.fragments.filterIsInstance<SubscribeRecordFragment>().single()
        // Waits for the adapter to receive its data, rather than for the views.
        until { books.mAdapter.data.isNotEmpty() }
        val bookList = books.mBinding.paymentList
        assertTrue(shown(bookList).contains("The Lighthouse Keeper's Daughter"))
        // Both unlocks name book 101, so the book list holds one row.
        assertEquals(1, books.mAdapter.data.size)
        tap(bookList, bookList.getChildAt(0).findViewById(R.id.item_subscribe_record_detail))
        // This is only the intent the page started; it is built into a running RecordActivity on
        // the next line.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(RecordActivity::class.java.name, next.component!!.className)
        val record = Robolectric.buildActivity(RecordActivity::class.java, next).setup().get()
        val chapters = record.supportFragmentManager.fragments.filterIsInstance<ChapterSubscribeFragment>().single()
        until { chapters.adapter.data.isNotEmpty() }
        val chapterList = chapters.binding!!.recordList
        val rows = shown(chapterList)
        // rows.toString() is the failure message, so a failure shows everything that was bound.
        assertTrue(rows.toString(), rows.containsAll(listOf("The Light Stays On", "2 chapters", "10 coins")))
        // single() fails unless exactly one row shows "2 chapters", which is the batch of chapters
        // 10104 and 10105.
        val batchRow = (0 until chapterList.childCount).map { chapterList.getChildAt(it) }.single { "2 chapters" in texts(it) }
        tap(chapterList, batchRow)
        // Tapping the batch row adds a BatchSubscribeLogFragment to the same RecordActivity; it
        // does not start a new screen.
        val batch = record.supportFragmentManager.fragments.filterIsInstance<BatchSubscribeLogFragment>().single()
        // The expected size of 2 matches the two chapter ids sent in the batch.
        until { batch.mAdapter.data.size == 2 }
        assertTrue(shown(batch.requireView().findViewById(R.id.batch_log_list)).containsAll(listOf("The Logbook", "The Letter")))
    }

    @Test
    fun rewardLogShowsGift() {
        signInAndTopUp("records-gift")
        // What the reader's gift sheet sends: a Coffee (50 coins) to book 102.
        v_2.p().store.network.api.api.rewardBook(102, 2).subscribeOn(Schedulers.io()).blockingGet()
        // With recordType 2 the activity hosts a RewardFragment, which single() below requires.
        val page = Robolectric.buildActivity(RecordActivity::class.java, Intent(app, RecordActivity::class.java).putExtra("recordType", 2)).setup().get()
        val log = page.supportFragmentManager.fragments.filterIsInstance<RewardFragment>().single()
        until { log.adapter.data.isNotEmpty() }
        val rows = shown(log.binding!!.recordList)
        // The gift name and the book title must appear in the same text, while the amount is a
        // separate text.
        assertTrue(rows.toString(), rows.any { "Coffee" in it && "Iron Valley" in it } && rows.contains("50 coins"))
    }

    @Test
    fun rewardLogNextPageShowsEveryGiftOnce() {
        // 17 Flowers at 10 coins each cost 170 coins, which is more than the +100 that the default
        // product showed in the recharge log.
        signInAndTopUp("records-gifts", "coins_500")
        // More Flowers (10 coins) than one page of the log holds (15).
        val gifts = (1..17).map { v_2.p().store.network.api.api.rewardBook(101, 1).subscribeOn(Schedulers.io()).blockingGet() }
        val page = Robolectric.buildActivity(RecordActivity::class.java, Intent(app, RecordActivity::class.java).putExtra("recordType", 2)).setup().get()
        val log = page.supportFragmentManager.fragments.filterIsInstance<RewardFragment>().single()
        until { log.adapter.data.isNotEmpty() }
        val list = log.binding!!.recordList
        // Header rows carry no RewardLog, so they are filtered out before each t is cast.
        fun ids() = log.adapter.data.filter { !it.isHeader }.map { (it.t as app.model.RewardLog).id }
        // Scrolling to the list's end shows the load-more row, which asks the next page.
        until { shown(list); list.scrollToPosition(log.adapter.itemCount - 1); ids().size >= gifts.size }
        // Three more rounds give any extra page load the chance to run. A page appended twice
        // would then fail the size check, and a repeated id would fail the distinct check.
        repeat(3) { shown(list); list.scrollToPosition(log.adapter.itemCount - 1); AppTest.settle() }
        assertEquals(gifts.size, ids().size)
        assertEquals(gifts.size, ids().toSet().size)
    }

    @Test
    fun premiumLogShowsBonusCoins() {
        // There is no top-up here; the 20 coins come from the coupon alone.
        AppTest.signIn("records-bonus@example.com")
        until { v_2.store.token != null }
        // The new reader's welcome coupon, used from the coupon box: 20 bonus coins.
        val card = v_2.n().requestBenefitsCardList(1, 0, 10).subscribeOn(Schedulers.io()).blockingGet().single()
        v_2.n().useCoupon(card.prizeId).subscribeOn(Schedulers.io()).blockingGet()
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/log/premium")).setPackage(app.packageName)
        // The host is read from the manifest resolution and checked before the activity is built.
        val host = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(com.evbetor.app.ui.premium.PremiumActivity::class.java.name, host)
        // setClassName changes link itself, so the activity gets the same action and URI with an
        // explicit class.
        val page = Robolectric.buildActivity(com.evbetor.app.ui.premium.PremiumActivity::class.java, link.setClassName(app, host)).setup().get()
        val log = page.supportFragmentManager.fragments.filterIsInstance<com.evbetor.app.ui.premium.PremiumListFragment>().single()
        until { log.adapter.data.isNotEmpty() }
        val rows = shown(log.requireView().findViewById(R.id.premium_list_view))
        // "+20" is the coupon's bonus row in the premium log.
        assertTrue(rows.toString(), rows.contains("+20"))
    }
}
