package com.evbetor.app.ui.common

import android.net.Uri
import android.webkit.WebView
import androidx.credentials.v_2
import com.elritix.data.CreateOrderResult
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import com.evbetor.app.ui.payment.PayTest
import com.mirotro.academy.R
import lib.sdk.web.bridge.BridgeHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/** Job 24: H5 activity pages (`/act?url=`, ActWebActivity → ActWebFragment) and the bridge their script calls. */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class ActWebTest {

    private fun web(url: String): ShadowWebView {
        val page = AppTest.open("/act?url=" + Uri.encode(url), ActWebActivity::class.java)
        AppTest.settle()
        return shadowOf(page.findViewById<WebView>(R.id.web_view))
    }

    /** Signs in and opens an activity page on the app's own web host, whose script gets the bridge. */
    private fun h5Page(email: String): Pair<ShadowWebView, BridgeHandler.Proxy> {
        AppTest.signIn(email)
        AppTest.waitFor { v_2.H().takeIf { it > 0 } }
        val web = web("https://act.web.example/h5/activity/spring")
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.endsWith("&user_id=${v_2.H()}"))
        return web to web.getJavascriptInterface("AndroidProxy") as BridgeHandler.Proxy
    }

    private fun coins(): Int {
        v_2.r0().updateUserBalance().blockingAwait()
        return v_2.r0().rxUser().blockingFirst().coin
    }

    @Test
    fun actLinkOpensTheStandInPage() {
        val url = AppTest.standIn().url() + "h5/activity/spring"
        val web = web(url)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("$url?lang="))
        // a page on another host gets no bridge
        assertNull(web.getJavascriptInterface("AndroidProxy"))
    }

    @Test
    fun pageReadsTheUserAndItsPurchaseEndsUnpaid() {
        val (web, bridge) = h5Page("actweb-unpaid@example.com")
        assertEquals(v_2.H(), bridge.getUserId())
        assertEquals(v_2.store.token, bridge.getToken())
        bridge.purchase("coins_100", "cb1")
        AppTest.settle()
        // the app asked Play (its wait dialog came and went); Play's stand-in ends the flow cancelled:
        // nothing is credited and the page hears nothing
        val wait = ShadowDialog.getLatestDialog()
        assertTrue(wait is app.ui.dialogs.LoadingDialog && !wait.isShowing)
        assertTrue(web.lastEvaluatedJavascript.orEmpty().indexOf("cb1") < 0)
        assertEquals(0, coins())
    }

    @Test
    @Config(shadows = [PayTest.PaidPlay::class])
    fun paidPurchaseIsVerifiedAndAnswersThePage() {
        val (web, bridge) = h5Page("actweb-paid@example.com")
        // the page orders the pack on the server, then asks the app to buy it
        val order = v_2.a0().createOrder("coins_100", "googleplay", 1, null, "", "US", null).blockingGet() as CreateOrderResult
        PayTest.PaidPlay.orderId = order.orderId
        bridge.purchase("coins_100", "cb1")
        AppTest.waitFor { web.lastEvaluatedJavascript?.takeIf { it.contains("\"cb1\"") } }
        assertTrue(web.lastEvaluatedJavascript.contains("coins_100"))
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast())
        assertEquals(100, coins())
    }
}
