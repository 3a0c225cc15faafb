/*
 * Robolectric tests of ExternalWebActivity. Each test opens it with a "url" extra, settles, and
 * reaches the page's JavaScript bridge through
 * ShadowWebView.getJavascriptInterface("AndroidProxy"), so it can call the methods a page script
 * would. The tests check that the URL is loaded as given, and that the bridge returns user info
 * and opens links, pages and shares as started intents. They also check that purchase calls open
 * payment sheets that end with no coins, and that the toolbar's report sends a note with the page
 * URL to the server. Fragments are found by tag or by type in ExternalWebFragment's child manager.
 */
package com.evbetor.app.ui.common

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.webkit.WebView
import com.evbetor.app.AppRunner
import com.evbetor.app.AppTest
import app.webbridge.WebJsBridge
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.mirotro.academy.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** In-app web pages: ExternalWebActivity opens a stand-in H5 page, whose bridge reaches the app (its purchase sheets too). */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class WebTest {

    @Test
    fun externalWebOpensThePage() {
        val app = RuntimeEnvironment.getApplication()
        val url = AppTest.standIn().url() + "h5/activity/spring"
        val page = Robolectric.buildActivity(ExternalWebActivity::class.java,
            Intent(app, ExternalWebActivity::class.java).putExtra("url", url)).setup().get()
        AppTest.settle()
        // The whole URL must match, so this activity adds no query parameters, unlike the /act
        // route in ActWebTest, which appends ?lang=.
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun pageBridgeReachesTheApp() {
        AppTest.signIn("webby@example.com")
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(ExternalWebActivity::class.java,
            Intent(app, ExternalWebActivity::class.java).putExtra("url", "https://m.web.example/h5/activity/spring")).setup().get()
        AppTest.settle()
        // Only the object registered under this name is returned; the cast fails if the page got
        // another type or none.
        val bridge = shadowOf(page.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("AndroidProxy") as WebJsBridge

        // requestUserInfo returns a JSON string; a signed-in user must give a positive id and a
        // non-empty token.
        val user = JSONObject(bridge.requestUserInfo())
        assertTrue(user.getInt("id") > 0 && user.getString("token").isNotEmpty())

        bridge.openUri("ylsyapp://navigator/search?keyword=Lighthouse")
        AppTest.settle()
        // nextStartedActivity takes the oldest recorded start off Robolectric's queue, so each
        // check consumes exactly one start.
        val next = shadowOf(app).nextStartedActivity
        assertEquals("Lighthouse", next.data!!.getQueryParameter("keyword"))
        // Resolving through the package manager checks that the manifest's intent filters send the
        // link to SearchActivity, which the intent alone would not show.
        assertEquals(com.evbetor.app.ui.search.SearchActivity::class.java.name,
            app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)

        // A page opens the app's page actions only, with its extras; not any screen an action reaches.
        assertTrue(bridge.openPage("open.page.NOVEL_DETAIL", "{\"book_id\":\"12\"}"))
        // The JSON extras arrive as string extras, so {"book_id":"12"} becomes the "12" read here.
        assertEquals("12", shadowOf(app).nextStartedActivity.getStringExtra("book_id"))
        assertFalse(bridge.openPage(Intent.ACTION_MAIN, "{}"))
        // Both WebJsBridge and JsbridgeInterface.SimpleJsBridge must return false for ACTION_MAIN.
        assertFalse(com.mirotro.academy.ui.web.JsbridgeInterface.SimpleJsBridge(page).openPage(Intent.ACTION_MAIN, "{}"))

        bridge.startShare("Spring", "Read with us", "https://m.web.example/s", null)
        AppTest.settle()
        // The share arrives wrapped the way a chooser wraps it, with the ACTION_SEND intent in
        // EXTRA_INTENT; the !! fails if it is missing.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://m.web.example/s"))
    }

    /** A page's purchase: with a channel, the sheet loads the product and asks Play for it at once; without one, it
     * lists the products to pay for. Play's stand-in ends both unpaid and the sheet closes. */
    @Test
    fun pagePurchaseSheetsLoadAndEndUnpaid() {
        AppTest.signIn("pagebuyer@example.com")
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(ExternalWebActivity::class.java,
            Intent(app, ExternalWebActivity::class.java).putExtra("url", "https://m.web.example/h5/activity/spring")).setup().get()
        AppTest.settle()
        val web = page.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment
        val bridge = shadowOf(page.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("AndroidProxy") as WebJsBridge
        // Records every fragment created directly in the web fragment's child manager (recursive
        // false), so the sheets can still be found after they are removed.
        val sheets = ArrayList<androidx.fragment.app.Fragment>()
        web.childFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, state: android.os.Bundle?) { sheets.add(f) }
        }, false)
        bridge.launchPurchase("""{"skuId":"coins_100","channelCode":"googleplay","type":"1"}""", false, "cb1")
        // The sheet loads the product, orders it on the server and asks Play, whose stand-in ends it cancelled.
        val direct = AppTest.waitFor { sheets.filterIsInstance<com.evbetor.app.ui.payment.dialog.DirectPaymentFragment>().singleOrNull()?.takeIf { !it.isAdded } }
        // The latest value of its payListSubject holds a CreateOrderResult, showing that an order
        // was created on the server before Play was asked.
        assertTrue(direct.viewModel.payListSubject.value!!.data is com.elritix.data.CreateOrderResult)

        bridge.launchPurchase("""{"type":"1"}""", false, "cb2")
        val sheet = AppTest.waitFor { sheets.filterIsInstance<com.evbetor.app.ui.payment.dialog.PaymentDialogFragment>().singleOrNull() }
        val shown = ArrayList<View>()
        // findViewsWithText matches text containing "100 coins", ignoring case; the wait returns
        // the decor view only once shown holds a match.
        val root = AppTest.waitFor { sheet.dialog?.window?.decorView?.takeIf { it.findViewsWithText(shown, "100 coins", View.FIND_VIEWS_WITH_TEXT); shown.isNotEmpty() } }
        (root.findViewById<View>(R.id.start_purchase).parent as View).performClick()
        // The sheet leaving its manager is the only sign that the unpaid flow has ended.
        AppTest.waitFor { sheet.takeIf { !it.isAdded } }
        // Refreshes the balance before reading it, so the zero comes from the server rather than
        // from a user read earlier.
        androidx.credentials.v_2.r0().updateUserBalance().blockingAwait()
        assertEquals(0, androidx.credentials.v_2.r0().rxUser().blockingFirst().coin)
    }

    @Test
    fun menuReportSendsThePageErrorWithItsNote() {
        AppTest.signIn("pagereport@example.com")
        val app = RuntimeEnvironment.getApplication()
        val url = AppTest.standIn().url() + "h5/activity/spring"
        val page = Robolectric.buildActivity(ExternalWebActivity::class.java,
            Intent(app, ExternalWebActivity::class.java).putExtra("url", url)).setup().get()
        AppTest.settle()
        val web = page.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment
        // The report snapshots the page. Robolectric's WebView takes no frame from layout (WebView.setFrame goes to its
        // missing provider): give it the screen's size a device lays it out at.
        val screen = page.resources.displayMetrics
        // View.getWidth() is mRight minus mLeft, and mLeft is 0 here, so a screen 1080 pixels wide
        // gives a 1080-wide WebView; mBottom sets the height the same way.
        listOf("mRight" to screen.widthPixels, "mBottom" to screen.heightPixels).forEach { (name, size) ->
            View::class.java.getDeclaredField(name).apply { isAccessible = true }.setInt(web.binding!!.webView, size)
        }
        // Runs the toolbar's more item as if it were tapped, which opens the MenuDialog in the web
        // fragment's child manager.
        web.binding!!.toolbar.menu.performIdentifierAction(R.id.web_action_more, 0)
        val menu = AppTest.waitFor { web.childFragmentManager.fragments.filterIsInstance<MenuDialog>().singleOrNull() }
        menu.requireView().findViewById<View>(R.id.report).performClick()
        // Waits until the report dialog's view exists, so the requireView calls below do not
        // throw.
        val report = AppTest.waitFor { web.childFragmentManager.fragments.filterIsInstance<WebReportDialog>().singleOrNull()?.takeIf { it.view != null } }
        report.requireView().findViewById<EditText>(R.id.report_error_edit_input).setText("The button does nothing")
        report.requireView().findViewById<View>(R.id.submit).performClick()
        // The server's answer is shown and the dialog closes.
        AppTest.waitFor { if (!report.isAdded) true else null }
        assertEquals("Received", ShadowToast.getTextOfLatestToast())
        // The server must hold exactly one "error" report, carrying the typed note and the page
        // URL exactly as loaded.
        val held = AppTest.standIn().reports("error").single()
        assertEquals("The button does nothing", held["content"])
        assertEquals(url, held["page_url"])
    }
}
