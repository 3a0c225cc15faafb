package com.evbetor.app.data.worker

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.credentials.v_2
import com.appsflyer.AppsFlyerLib
import com.evbetor.app.AppTest
import com.evbetor.app.EvbetorApp
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.evbetor.app.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Attribution: the home screen reports the install referrer the Facebook app recorded
 * (ReportInstallReferrerWorker), and a first deferred link binds the analytics ids with the
 * install's channel (BindAppIdWorker), both to the REST server stand-in; the links AppsFlyer and a
 * `deeplink` pref hand the handlers the start registered open their screens.
 */
@RunWith(AppRunner::class)
@Config(application = AppTest.App::class)
class AttributionTest {

    /** The Facebook app's install referrer provider on the device. */
    class FacebookReferrer : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("install_referrer", "is_ct", "actual_timestamp")).apply { addRow(arrayOf("utm_source=fb_ad", 1, 0)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun homeReportsReferrerAndFirstLinkBindsIds() {
        val app = RuntimeEnvironment.getApplication() as EvbetorApp
        val authority = "com.facebook.katana.provider.InstallReferrerProvider"
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            this.authority = authority; packageName = "com.facebook.katana"; name = FacebookReferrer::class.java.name
        })
        Robolectric.setupContentProvider(FacebookReferrer::class.java, authority)
        // The analytics SDK saved its visitor id where the app keeps it.
        v_2.store.cache.putString("distinct_id", "ylxs_visitor1")
        val server = AppTest.standIn()
        val referrers = server.reports("install_referrer").size
        val ids = server.reports("app_id").size

        val home = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/home")).setClass(app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, home).setup()
        AppTest.settle()
        val referrer = server.reports("install_referrer").drop(referrers).single()
        assertEquals("utm_source=fb_ad", referrer["referrer"])
        assertEquals("facebook", referrer["type"])

        // A Firebase deferred link is the install's first channel: the ids are bound once.
        app.handleFirebaseDeepLink("reader://app/home")
        AppTest.settle()
        app.handleFirebaseDeepLink("reader://app/home?refer=again")
        AppTest.settle()
        val bound = server.reports("app_id").drop(ids).single()
        assertEquals("ylxs_visitor1", bound["distinct_id"])
        assertEquals("gads", bound["from_channel"])
    }

    @Test
    fun startRegisteredLinkHandlersOpenTheirBooks() {
        val app = RuntimeEnvironment.getApplication() as EvbetorApp
        val home = Intent("elritix.intent.action.NAVIGATION", Uri.parse("reader://app/home")).setClass(app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, home).setup()
        AppTest.settle()
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The conversion of an ad install's first launch, to the listener the start gave AppsFlyer's init.
        (AppsFlyerLib.getInstance() as com.appsflyer.internal.AFa1eSDK).AFInAppEventParameterName.onConversionDataSuccess(mutableMapOf<String, Any>(
            "af_status" to "Non-organic", "is_first_launch" to true, "media_source" to "fb_ads", "deep_link_value" to "ylsyapp://navigator/book/105"))
        assertEquals("/book/105", opened(shadowOf(app).nextStartedActivity))
        // A deep link the AppsFlyer SDK resolves for the listener the start subscribed.
        AppsFlyerLib.getInstance().performOnDeepLinking(Intent(Intent.ACTION_VIEW, Uri.parse("reader://app/open?deep_link_value=" + Uri.encode("ylsyapp://navigator/book/104"))), app)
        AppTest.settle()
        assertEquals("/book/104", opened(shadowOf(app).nextStartedActivity))
        // A link set under the `deeplink` pref goes to the home screen that is open.
        PreferenceManager.mPreferences.edit().putString("deeplink", "ylsyapp://navigator/book/103").commit()
        assertEquals("/book/103", opened(null))
    }

    /** The book screen the app opens next, after the home screen [handedTo] (when given) takes its link: the link's path. */
    private fun opened(handedTo: Intent?): String {
        val app = RuntimeEnvironment.getApplication()
        handedTo?.let { Robolectric.buildActivity(MainActivity::class.java, it).setup() }
        AppTest.settle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        return next.data!!.path!!
    }
}
