package com.evbetor.app.data.worker

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.credentials.v_2
import com.evbetor.app.AppTest
import com.evbetor.app.EvbetorApp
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
 * install's channel (BindAppIdWorker), both to the REST server stand-in.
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
}
