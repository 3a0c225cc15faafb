package com.evbetor.app.ui.subscribe

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.credentials.v_2
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.AppTest
import com.evbetor.app.service.BookDownloadService
import com.mirotro.academy.R
import group.deny.app.reader.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 11: subscribing paid chapters, one at a time from the reader or in a batch, against the stand-in's coins. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class SubscribeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs in through the data layer's social login; with [coupon] the new reader's welcome gift (20 bonus coins) is taken. */
    private fun signIn(name: String, coupon: Boolean) {
        v_2.m().loginWithFacebook(name).blockingGet()
        AppTest.settle()
        if (coupon) {
            val card = v_2.n().requestBenefitsCardList(1, 0, 10).blockingGet().single()
            v_2.n().useCoupon(card.prizeId).blockingGet()
            // The app refreshes the balance it keeps after a coupon is used.
            until("coupon credited") { v_2.r0().rxUser().blockingFirst().premium == 20 }
        }
    }

    private fun reader(path: String): ReaderActivity {
        val service = Intent(app, BookDownloadService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component,
            Robolectric.setupService(BookDownloadService::class.java).onBind(service))
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app$path")).setPackage(app.packageName)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, link.setClass(app, ReaderActivity::class.java)).setup().get()
        repeat(4) { AppTest.settle() }
        return reader
    }

    private fun until(what: String, test: () -> Boolean) {
        repeat(40) { if (test()) return; AppTest.settle() }
        assertTrue(what, test())
    }

    @Test
    fun batchSubscribeFromReaderBuysChapters() {
        signIn("tsub-batch", coupon = true)
        // A paid chapter the reader shows locked; the menu's buy button offers the batch.
        val reader = reader("/reader/101/10104")
        until("chapter shown") { reader.mPageView.currentChapter?.title == "The Logbook" }
        reader.findViewById<View>(R.id.reader_buy).performClick()
        AppTest.settle()
        val batch = reader.supportFragmentManager.fragments.filterIsInstance<BatchSubscribeFragment>().single()
        val list = batch.requireView().findViewById<RecyclerView>(R.id.batch_subscribe_list)
        until("batch options shown") { list.adapter!!.itemCount == 3 }
        batch.subscribeItem(0)
        val chapters = batch.requireView().findViewById<TextView>(R.id.batch_subscribe_chapter)
        until("batch price shown") { chapters.text.contains("The Logbook") }
        assertTrue(chapters.text.contains("The Letter"))
        batch.requireView().findViewById<View>(R.id.batch_subscribe_submit).performClick()
        until("batch bought") { batch.isRemoving || !batch.isAdded }
        assertEquals(listOf(10104, 10105), v_2.p().getSubscriptionChapterIds(101).blockingGet().chapterIds.toList())
        // Two chapters at 5% off (19 coins): the app refreshes the balance it keeps.
        until("coins debited") { v_2.r0().rxUser().blockingFirst().premium == 1 }
        // The reader loads the open chapter again, now with its text.
        until("chapter reloaded") { reader.mPageView.currentChapter?.text?.contains("logbook") == true }
    }

    @Test
    fun batchWithoutCoinsSendsToTopUp() {
        signIn("tsub-poor", coupon = false)
        val reader = reader("/reader/101/10103")
        reader.showBatchSubscribe(10103, false)
        AppTest.settle()
        val batch = reader.supportFragmentManager.fragments.filterIsInstance<BatchSubscribeFragment>().single()
        val list = batch.requireView().findViewById<RecyclerView>(R.id.batch_subscribe_list)
        until("batch options shown") { list.adapter!!.itemCount == 3 }
        batch.subscribeItem(0)
        val submit = batch.requireView().findViewById<TextView>(R.id.batch_subscribe_submit)
        until("pay first offered") { submit.isEnabled && submit.text == reader.getString(R.string.payment_pay_now) }
        submit.performClick()
        val topUp = shadowOf(reader).nextStartedActivity
        assertEquals(com.torletor.app.ui.google.PayActivity::class.java.name, app.packageManager.resolveActivity(topUp, 0)!!.activityInfo.name)
        assertTrue(v_2.p().getSubscriptionChapterIds(101).blockingGet().chapterIds.isEmpty())
    }

    @Test
    fun guestIsAskedToSignInFirst() {
        val reader = reader("/reader/101/10103")
        reader.findViewById<View>(R.id.reader_buy).performClick()
        AppTest.settle()
        assertTrue(reader.supportFragmentManager.findFragmentByTag("NewLoginCommonHintDialog") != null)
        assertTrue(reader.supportFragmentManager.fragments.none { it is BatchSubscribeFragment })
    }

    /** The reader's subscribe sheet for a paid chapter (what the reader asks for on a locked chapter). */
    private fun subscribeSheet(reader: ReaderActivity, chapterId: Int, price: Int = 10): app.reader.subscribe.SubscribeDialog {
        until("subscribe sheet shown") { org.robolectric.shadows.ShadowDialog.getLatestDialog() is app.reader.subscribe.SubscribeDialog }
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.reader.subscribe.SubscribeDialog
        until("price and balance shown") { sheet.hasBalance && sheet.price == price }
        return sheet
    }

    @Test
    fun paidChapterSubscribedForCoins() {
        signIn("tsub-chapter", coupon = true)
        val reader = reader("/reader/101/10104")
        val sheet = subscribeSheet(reader, 10104)
        assertEquals(View.VISIBLE, sheet.realPriceView.visibility)
        sheet.findViewById<View>(R.id.subscribe_submit).performClick()
        until("chapter bought") { v_2.p().getSubscriptionChapterIds(101).blockingGet().chapterIds.contains(10104) }
        until("coins debited") { v_2.r0().rxUser().blockingFirst().premium == 10 }
    }

    @Test
    fun paidChapterWithoutCoinsSendsToTopUp() {
        signIn("tsub-nocoins", coupon = false)
        val reader = reader("/reader/101/10104")
        val sheet = subscribeSheet(reader, 10104)
        assertEquals(View.VISIBLE, sheet.payNowView.visibility)
        sheet.findViewById<View>(R.id.subscribe_submit).performClick()
        assertEquals("com.evbetor.app.ui.payment.PayActivity", shadowOf(reader).nextStartedActivity.component!!.className)
        assertTrue(v_2.p().getSubscriptionChapterIds(101).blockingGet().chapterIds.isEmpty())
    }

    @Test
    fun autoSubscribeSettingOpensFromSettings() {
        signIn("tsub-auto", coupon = false)
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/settings")).setPackage(app.packageName)
        val settings = Robolectric.buildActivity(com.evbetor.app.ui.setting.SettingActivity::class.java,
            link.setClass(app, com.evbetor.app.ui.setting.SettingActivity::class.java)).setup().get()
        AppTest.settle()
        settings.findViewById<View>(R.id.setting_subscribe).performClick()
        val next = shadowOf(settings).nextStartedActivity
        val page = Robolectric.buildActivity(com.evbetor.app.ui.setting.SubscribeSettingActivity::class.java, next).setup().get()
        AppTest.settle()
        // No book of this reader has auto-subscribe on: the list shows its empty note.
        assertEquals(0, page.adapter.data.size)
        assertTrue(page.recyclerView.adapter!!.itemCount > 0)
    }

    @Test
    fun autoSubscribeTurnedOnInTheSheetBuysTheNextChapter() {
        signIn("tsub-autoon", coupon = true)
        val reader = reader("/reader/101/10104")
        val sheet = subscribeSheet(reader, 10104)
        // The sheet's "subscribe the next chapter automatically" box, on.
        assertEquals(View.VISIBLE, sheet.autoCancelCheckBox.visibility)
        if (!sheet.autoCancelCheckBox.isChecked) sheet.autoCancelCheckBox.performClick()
        sheet.findViewById<View>(R.id.subscribe_submit).performClick()
        until("chapter bought and shown") { reader.mPageView.currentChapter?.text?.contains("logbook") == true }
        // The menu's next chapter, paid too, opens with its text without the sheet; its coins are taken.
        reader.findViewById<View>(R.id.reader_controller_next).performClick()
        until("next chapter shown") { reader.mPageView.currentChapter?.text?.contains("Tuesdayferry") == true }
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it is app.reader.subscribe.SubscribeDialog })
        until("coins debited") { v_2.r0().rxUser().blockingFirst().premium == 0 }
        assertEquals(listOf(10104, 10105), v_2.p().getSubscriptionChapterIds(101).blockingGet().chapterIds.toList())
        // Without coins the next paid chapter asks again; with auto-subscribe on the sheet offers the batch.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the menu ignores a repeat tap within 500 ms
        reader.findViewById<View>(R.id.reader_controller_next).performClick()
        until("sheet asks again") { org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it is app.reader.subscribe.SubscribeDialog } == 2 }
        val again = org.robolectric.shadows.ShadowDialog.getShownDialogs().last { it is app.reader.subscribe.SubscribeDialog } as app.reader.subscribe.SubscribeDialog
        until("balance shown") { again.hasBalance && again.price == 10 }
        assertEquals(View.VISIBLE, again.batchButton.visibility)
        again.batchButton.performClick()
        AppTest.settle()
        assertEquals(1, reader.supportFragmentManager.fragments.filterIsInstance<BatchSubscribeFragment>().size)
        // The auto-subscribe settings list the book.
        val page = Robolectric.buildActivity(com.evbetor.app.ui.setting.SubscribeSettingActivity::class.java,
            Intent(app, com.evbetor.app.ui.setting.SubscribeSettingActivity::class.java)).setup().get()
        until("book listed") { page.adapter.data.map { it.id } == listOf(101) }
    }

    @Test
    fun autoSubscribeTurnedOffThenOnAgainIsOnAtTheNextAsk() {
        signIn("tsub-autoagain", coupon = false)
        // Each opening of the paid chapter asks with a new sheet; leaving a sheet (back) keeps its box for the book.
        fun ask(): app.reader.subscribe.SubscribeDialog {
            val reader = reader("/reader/101/10104")
            until("a new sheet shown") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
            return subscribeSheet(reader, 10104)
        }
        ask().run { assertTrue(autoCancelCheckBox.isChecked); autoCancelCheckBox.performClick(); onBackPressed() }
        ask().run { assertFalse(autoCancelCheckBox.isChecked); autoCancelCheckBox.performClick(); onBackPressed() }
        assertTrue(ask().autoCancelCheckBox.isChecked)
    }

    @Test
    fun wholeBookBoughtFromTheSheet() {
        signIn("tsub-whole", coupon = true)
        // A book sold whole: its paid chapter's sheet offers the book's two paid chapters at the batch price (16 less 5%).
        val reader = reader("/reader/104/10404")
        val sheet = subscribeSheet(reader, 10404, price = 15)
        assertEquals(View.GONE, sheet.autoCancelCheckBox.visibility)
        sheet.findViewById<View>(R.id.subscribe_submit).performClick()
        until("book bought") { v_2.p().getSubscriptionChapterIds(104).blockingGet().chapterIds.toList() == listOf(10404, 10405) }
        // The app refreshes the balance it keeps.
        until("coins debited") { v_2.r0().rxUser().blockingFirst().premium == 5 }
        // The reader loads the open chapter again, now with its text.
        until("chapter reloaded") { reader.mPageView.currentChapter?.text?.contains("greatwheel") == true }
    }
}
