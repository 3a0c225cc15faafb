/*
 * Robolectric tests of coin top-up and of how the app handles each answer from Play billing. buy()
 * signs in, opens PayActivity, lays out the pack list, taps the 100-coin pack and waits until the
 * order state carries an order id; until() runs the looper and then asserts. HeldPlay, OwnedPlay
 * and PaidPlay shadow BillingClient: a test lists one in @Config(shadows), its @Implementation
 * method replaces the real one, and the rest of the client runs unchanged. With no shadow the flow
 * ends unpaid, so the balance from coins() decides each outcome.
 */
package com.evbetor.app.ui.payment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.evbetor.app.AppTest
import com.evbetor.app.ui.discount.user.DiscountUserFragment
import com.evbetor.app.ui.payment.epoxy_models.PaymentSkuItem
import com.google.android.gms.measurement.internal.w_2
import com.mirotro.academy.R
import com.torletor.app.ui.discount.DiscountActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.security.MessageDigest

/** Job 17: top-up from the account centre (EV PayActivity → PaymentFragment) against the stand-in. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class PayTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs in, opens the top-up screen as the account centre's pay entry does and taps the 100-coin pack. */
    private fun buy(user: String): PaymentFragment {
        // orderId is static on the shadow, so a value left by an earlier test is cleared before
        // waiting for the new one.
        PaidPlay.orderId = null
        // Asynchronous, and errors are only printed; the wait on the next line is what ensures the
        // sign-in finished.
        v_2.m().loginWithFacebook(user).subscribe({}, { it.printStackTrace() })
        until { v_2.H() != 0 }
        val page = Robolectric.buildActivity(PayActivity::class.java, w_2.h(app, false, null, "mine", 54)).setup().get()
        val pay = page.supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment
        until { pay.controller.skus != null }
        // Every order state that carries an order id copies it into PaidPlay, so the shadow's
        // token names this very order.
        pay.viewModel.orderState.subscribe { state -> state.data?.orderId?.let { PaidPlay.orderId = it } }
        val list = pay.mBinding.purchaseList
        // Exact 1080x4000 specs and the layout below give the list a fixed box, so its laid-out
        // rows can be walked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // single() fails unless exactly one laid-out item has the id coins_100.
        val item = items(list).single { it.product.product.id == "coins_100" }
        assertTrue(texts(item).contains("100 coins+100"))
        // The tap goes to the item's first child, not to the item itself.
        item.getChildAt(0).performClick()
        until { PaidPlay.orderId != null }
        AppTest.settle()
        return pay
    }

    /** Runs the looper until [done] (up to about 30 s on a slow machine). */
    private fun until(done: () -> Boolean) {
        // Because repeat is inline, return here leaves until() itself; done() is checked before
        // each of the 60 settles and once more by the assert, 61 checks in all.
        repeat(60) { if (done()) return; AppTest.settle() }
        assertTrue(done())
    }

    /**
     * A PaymentSkuItem matches before the ViewGroup case, so the walk stops at it and does not
     * look inside.
     */
    private fun items(v: View): List<PaymentSkuItem> = when (v) {
        is PaymentSkuItem -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { items(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun coins(): Int {
        // The balance is refreshed and awaited first, so the user read next holds the server's
        // count.
        v_2.r0().updateUserBalance().blockingAwait()
        return v_2.r0().rxUser().blockingFirst().coin
    }

    @Test
    fun purchaseCancelledByPlayLeavesOrderUnpaid() {
        val pay = buy("pay-unpaid")
        // The page's event banner (the server's operation at pop position 23) heads the list.
        val list = pay.mBinding.purchaseList
        var banner: com.evbetor.app.ui.payment.epoxy_models.PaymentBanner? = null
        // Measures and lays out again on each pass, since the banner may be added after the first
        // layout.
        until {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            banner = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<com.evbetor.app.ui.payment.epoxy_models.PaymentBanner>().firstOrNull()
            banner != null
        }
        assertEquals("First top-up bonus", banner!!.act.title)
        assertTrue(banner!!.isShown)
        // Tapping it opens the banner's own page.
        banner!!.findViewById<View>(R.id.payment_act_operation_banner).performClick()
        AppTest.settle()
        // Drains every recorded start and keeps the last one; last() throws if no activity was
        // started.
        val opened = generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }.last().toUri(0)
        assertTrue(opened, opened.contains("h5/activity/first-top-up"))
        // The order was created on the server even though Play never paid.
        assertTrue(PaidPlay.orderId!!.isNotEmpty())
        assertEquals(0, coins())
        // the order row keeps no Play token, so nothing waits to be completed
        assertTrue(io.reactivex.Single.fromCallable { v_2.a0().listOrders() }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().isEmpty())
    }

    @Test
    @Config(shadows = [PaidPlay::class])
    fun paidPurchaseCompletesOrderAndAddsCoins() {
        buy("pay-paid")
        // Waits for any dialog to appear, then requires it to be a RechargeSuccessDialog.
        until { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is RechargeSuccessDialog)
        assertEquals(100, coins())
    }

    /** The `/pay` link (reader's top-up prompts) opens TL PayActivity → CommPayFragment, which lists the stand-in's coin packs. */
    @Test
    fun payLinkShowsProducts() {
        AppTest.signIn("pay-link@example.com")
        val link = android.content.Intent("elritix.intent.action.NAVIGATION", android.net.Uri.parse("reader://app/pay")).setPackage(app.packageName)
        val host = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        // Resolution must pick the torletor PayActivity, not the evbetor one that buy() opens
        // directly.
        assertEquals(com.torletor.app.ui.google.PayActivity::class.java.name, host)
        val page = Robolectric.buildActivity(com.torletor.app.ui.google.PayActivity::class.java, link.setClassName(app, host)).setup().get()
        val pay = page.supportFragmentManager.findFragmentByTag("CommPayFragment") as com.evbetor.app.ui.pay.CommPayFragment
        // Waits until the adapter holds packs; the measure and layout that follow create their
        // rows.
        until { pay.skuAdapter.data.isNotEmpty() }
        pay.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        pay.recyclerView.layout(0, 0, 1080, 4000)
        val shown = texts(pay.recyclerView)
        // The list of shown texts is the assertion message, so a failure prints every text found.
        assertTrue(shown.toString(), shown.containsAll(listOf("100 coins", "US$0.99")))
    }

    /** A purchase Play holds paid that the server never completed (the app closed mid-purchase) is completed when the home starts. */
    @Test
    @Config(shadows = [HeldPlay::class])
    fun heldPurchaseIsCompletedWhenHomeStarts() {
        AppTest.signIn("pay-held@example.com")
        until { v_2.store.token != null }
        // Created on an io thread and awaited, only after v_2.store.token has been set.
        val order = v_2.a0().createOrder("coins_100", "googleplay", 1, null, "google", "", null)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet() as com.elritix.data.CreateOrderResult
        // The token follows PaidPlay's scheme: SHA-256 of this order's id and coins_100 in the
        // same pattern, 32 bytes written as 64 lowercase hex digits (a byte of -1 gives "ff", a
        // byte of 5 gives "05"), cut to 40 and prefixed with "play-".
        val digest = MessageDigest.getInstance("SHA-256").digest("stand-in-play|${order.orderId}|coins_100".toByteArray())
        val token = "play-" + digest.joinToString("") { "%02x".format(it) }.substring(0, 40)
        // The Purchase is built from its JSON and a signature, and HeldPlay returns it from
        // queryPurchases.
        HeldPlay.held = Purchase(JSONObject().put("productId", "coins_100").put("purchaseToken", token).put("orderId", "GPA.0002")
            .put("packageName", app.packageName).toString(), "sig")
        val home = android.content.Intent("elritix.intent.action.NAVIGATION", android.net.Uri.parse("reader://app/user")).setPackage(app.packageName)
        // The built activity is not kept; the test only polls the balance afterwards.
        Robolectric.buildActivity(com.evbetor.app.ui.MainActivity::class.java, home.setClass(app, com.evbetor.app.ui.MainActivity::class.java)).setup()
        var coins = 0
        // Each pass refreshes the balance from the server, so the wait ends once the held purchase
        // has been credited.
        until { coins = coins(); coins > 0 }
        assertEquals(100, coins)
    }

    /** Play answering "already owned" to the discount card sheet's purchase takes the sheet's restore branch (it says so), with no purchase-failed dialog. */
    @Test
    @Config(shadows = [OwnedPlay::class])
    fun ownedAnswerTakesTheRestoreBranch() {
        AppTest.signIn("pay-owned@example.com")
        val page = Robolectric.buildActivity(DiscountActivity::class.java, DiscountActivity.createIntent(app, false).setClass(app, DiscountActivity::class.java)).setup().get()
        val user = page.supportFragmentManager.findFragmentByTag("DiscountUserFragment") as DiscountUserFragment
        until { user.statusLayout.status == 3 }
        user.requireView().findViewById<View>(R.id.renew_now).performClick()
        // A lambda, so each check reads the dialogs shown up to that moment.
        val failed = { ShadowDialog.getShownDialogs().any { it is androidx.appcompat.app.AlertDialog } }
        // Waits for either outcome, so a failure dialog ends the wait early instead of running all
        // 60 settles.
        until { ShadowToast.getTextOfLatestToast() != null || failed() }
        assertEquals(app.getString(R.string.payment_owned), ShadowToast.getTextOfLatestToast())
        assertTrue(!failed())
    }

    /** Play still holding one paid purchase (tests only). */
    @Implements(BillingClient::class, isInAndroidSdk = false)
    class HeldPlay {
        /**
         * Replaces queryPurchases for every sku type.
         */
        @Implementation
        fun queryPurchases(skuType: String): Purchase.PurchasesResult {
            // BillingResult's int constructor is reached by reflection, with setAccessible, and so
            // is PurchasesResult's below.
            val ok = BillingResult::class.java.getDeclaredConstructor(Int::class.java).apply { isAccessible = true }.newInstance(BillingClient.BillingResponseCode.OK)
            // listOfNotNull gives an empty list when held is null, so Play then reports no
            // purchases.
            return Purchase.PurchasesResult::class.java.getDeclaredConstructor(BillingResult::class.java, List::class.java)
                .apply { isAccessible = true }.newInstance(ok, listOfNotNull(held))
        }

        companion object {
            /**
             * Set by the test before the home starts, and read whenever the app queries purchases.
             */
            @JvmStatic
            var held: Purchase? = null
        }
    }

    /** Play's side of an item bought before and never consumed (tests only): the flow answers ITEM_ALREADY_OWNED. */
    @Implements(BillingClient::class, isInAndroidSdk = false)
    class OwnedPlay {
        /**
         * Robolectric injects the BillingClient being shadowed; its private listener is the one
         * that receives the result.
         */
        @RealObject
        lateinit var real: BillingClient

        @Implementation
        fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            val owned = BillingResult::class.java.getDeclaredConstructor(Int::class.java).apply { isAccessible = true }
                .newInstance(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
            (real.javaClass.getDeclaredField("listener").apply { isAccessible = true }.get(real) as PurchasesUpdatedListener).onPurchasesUpdated(owned, null)
            return owned
        }
    }

    /** Play's side of a paid purchase (tests only): the flow ends bought, with the token Play gives for the server's order. */
    @Implements(BillingClient::class, isInAndroidSdk = false)
    class PaidPlay {
        @RealObject
        lateinit var real: BillingClient

        @Implementation
        fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            // The sku is read from the private skuDetails field of the params.
            val sku = (field(params, "skuDetails") as SkuDetails).sku
            val digest = MessageDigest.getInstance("SHA-256").digest("stand-in-play|$orderId|$sku".toByteArray())
            val token = "play-" + digest.joinToString("") { "%02x".format(it) }.substring(0, 40)
            val purchase = Purchase(JSONObject().put("productId", sku).put("purchaseToken", token).put("orderId", "GPA.0001").toString(), "sig")
            (field(real, "listener") as PurchasesUpdatedListener).onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), mutableListOf(purchase))
            return result(BillingClient.BillingResponseCode.OK)
        }

        /**
         * getDeclaredField finds only fields declared on the object's exact class, not inherited
         * ones.
         */
        private fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
        private fun result(code: Int) =
            BillingResult::class.java.getDeclaredConstructor(Int::class.java).apply { isAccessible = true }.newInstance(code)

        companion object {
            @JvmStatic
            var orderId: String? = null
        }
    }
}
