package com.evbetor.app.ui.payment.log

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.v_2
import com.evbetor.app.AppTest
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.MessageDigest

/** Job 18: the recharge record (/log/pay) and the spending records, signed in against the stand-in. */
@RunWith(com.evbetor.app.AppRunner::class)
@Config(application = AppTest.App::class)
class RecordsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the looper until [done] (up to about 30 s on a slow machine). */
    private fun until(done: () -> Boolean) {
        repeat(60) { if (done()) return; AppTest.settle() }
        assertTrue(done())
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Signs in and buys 100 coins through the data layer; the test plays Play's part (the token Play gives for the order). */
    private fun signInAndTopUp(user: String) {
        v_2.m().loginWithFacebook(user).subscribe({}, { it.printStackTrace() })
        until { v_2.H() != 0 }
        val order = v_2.a0().createOrder("coins_100", "googleplay", 1, null, "google", "", null).subscribeOn(Schedulers.io()).blockingGet()
            as com.elritix.data.CreateOrderResult
        val digest = MessageDigest.getInstance("SHA-256").digest("stand-in-play|${order.orderId}|coins_100".toByteArray())
        val token = "play-" + digest.joinToString("") { "%02x".format(it) }.substring(0, 40)
        v_2.a0().completeGooglePlay(app.packageName, "coins_100", token, order.orderId, null).subscribeOn(Schedulers.io()).blockingGet()
    }

    @Test
    fun rechargeRecordShowsPaidOrder() {
        signInAndTopUp("records-pay")
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/log/pay")).setPackage(app.packageName)
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(PaymentActivity::class.java, Intent(link).setClass(app, PaymentActivity::class.java)).setup().get()
        val log = page.supportFragmentManager.findFragmentByTag(PaymentLogFragment::class.java.simpleName) as PaymentLogFragment
        until { log.getAdapter().getData().isNotEmpty() }
        val list = log.requireView().findViewById<ViewGroup>(com.mirotro.academy.R.id.payment_list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).contains("+100"))
    }
}
