package com.evbetor.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.credentials.v_2
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.WorkManager
import app.model.Message2
import app.util4.DispatchAdapter
import com.appsflyer.AppsFlyerLib
import com.elritix.data.StoreConfig
import com.elritix.data.StoreListenUpTokenExpired1
import com.elritix.data.database.AppDatabase
import com.elritix.data.transform.ExceptionTransform
import com.evbetor.app.ui.authorization.LoginExpiredAlertActivity
import com.evbetor.app.data.AppPreferences
import com.evbetor.app.data.PreferenceManager
import group.deny.app.analytics.AnalyticsTracker
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.plugins.RxJavaPlugins
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The application: creates once what the start needs (preferences, the data store with its
 * config, the service locator, WorkManager, the lifecycle handler) and takes the deep links that
 * attribution SDKs hand over.
 */
open class EvbetorApp : Application() {

    /** A deferred deep link waiting for the home screen; set back to null once consumed. */
    val deferredDeepLink = MutableLiveData<Uri?>()

    // Search throttle of the search screens: limited keywords may run 10 times per 30 seconds.
    @JvmField
    var searchCount = 0

    @JvmField
    var lastSearchTime = 0L

    @JvmField
    var pendingCount = 0

    @JvmField
    var lastUpdateTime = 0L

    /** Held here: SharedPreferences keeps its change listeners only weakly. */
    private val deeplinkPrefsListener = DeeplinkPrefsListener(this)

    override fun onCreate() {
        super.onCreate()
        instance = this
        PreferenceManager.mPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE)
        PreferenceManager.userPreferences = getSharedPreferences("user", Context.MODE_PRIVATE)
        AppPreferences.mPreferences2 = getSharedPreferences("app", Context.MODE_PRIVATE)
        // Many chains subscribe without an error callback (their failures are only logged), so
        // RxJava's undelivered errors are logged here rather than thrown on their thread.
        RxJavaPlugins.setErrorHandler { Log.w("EvbetorApp", "undelivered", it) }
        // Before the service locator, which takes WorkManager's instance.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, Configuration.Builder().build())
        }
        v_2.init(this, storeConfig())
        // Analytics under the visitor id an earlier start kept (none at first: init makes and keeps one); the
        // screens log through AnalyticsTracker, whose events wait for its init.
        v_2.o0().store.cache.getString("distinct_id").let { SensorsAnalytics.init(it, this); AnalyticsTracker.init(this, it) }
        // A sign-in the server no longer takes (codes 5003..5999) asks the reader to sign in again; the session
        // and the stored account's token go first, so that the sign-in screen the alert opens stays open.
        ExceptionTransform.registerExpiredCallback {
            StoreListenUpTokenExpired1(v_2.store)(Message2(0, it))
            (v_2.store.database.provider.database as AppDatabase).userDao().resetUsers()
            startActivity(Intent(this, LoginExpiredAlertActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
        // Links that open the app: AppsFlyer's conversions and deep links, and a link a pref hands over.
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, DispatchAdapter(this, 0), this)
        AppsFlyerLib.getInstance().subscribeForDeepLink(DeepLinkHandler(this))
        PreferenceManager.mPreferences.registerOnSharedPreferenceChangeListener(deeplinkPrefsListener)
    }

    /** The data store's config; the API URL comes from the "api_url" setting. */
    private fun storeConfig(): StoreConfig {
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        val operator = (getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: ""
        val url = PreferenceManager.mPreferences.getString("api_url", null) ?: DEFAULT_API_URL
        return StoreConfig(
            url,
            url,
            "Reader/$version (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})",
            "google",
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "",
            PreferenceManager.getLanguage("zh-TW"),
            TimeZone.getDefault().id,
            operator,
        )
    }

    fun isSearchAllowed(): Boolean {
        if (System.currentTimeMillis() - lastSearchTime > TimeUnit.SECONDS.toMillis(30)) {
            searchCount = 0
        }
        return searchCount < 10
    }

    fun canSearch(): Boolean = isSearchAllowed()

    /** A link the attribution SDK opened the app with: deferred ones wait for the home screen. */
    fun handleDeepLink(url: String, mediaSource: String, deferred: Boolean) {
        val uri = Uri.parse(url)
        if (deferred) {
            deferredDeepLink.postValue(uri)
        } else {
            routeDeepLink(uri, mediaSource)
        }
    }

    fun handleOneLinkUrl(url: String, mediaSource: String, deferred: Boolean) {
        val uri = Uri.parse(url).buildUpon().appendQueryParameter("ddl_type", "ddl_type_onelink").build()
        handleDeepLink(uri.toString(), mediaSource, deferred)
    }

    fun handleFirebaseDeepLink(url: String) {
        val uri = Uri.parse(url).buildUpon().appendQueryParameter("ddl_type", "ddl_type_firebase").build()
        deferredDeepLink.postValue(uri)
    }

    fun saveMediaSource(source: String) {
        com.google.android.play.core.appupdate.HeaderValues.g_3 = source
        PreferenceManager.mPreferences.edit().putString("media_source", source).apply()
    }

    fun saveFirstUpdateChannel(channel: String) {
        if (PreferenceManager.mPreferences.getString("first_update_channel", null) == null) {
            PreferenceManager.mPreferences.edit().putString("first_update_channel", channel).apply()
        }
    }

    companion object {
        const val DEFAULT_API_URL = "https://api.example/"
        const val APPSFLYER_DEV_KEY = "APPSFLYER_DEV_KEY_PLACEHOLDER"

        private lateinit var instance: EvbetorApp

        /** Opens [uri] in the home screen, which hands it to the app's router. */
        @JvmStatic
        fun routeDeepLink(uri: Uri, mediaSource: String) {
            instance.startActivity(
                Intent().setClassName(instance, "com.evbetor.app.ui.MainActivity")
                    .putExtra("deeplink", uri.toString())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
