package group.deny.app.analytics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/** The analytics calls the home screen makes: deferred deep links and the SDK for profile values. */
object CnAnalytics {

    val sensorsDataApi: SensorsDataAPI?
        get() = SensorsDataAPI.sharedInstance()

    @JvmStatic
    fun trackDeferredDeepLink(type: String, params: Map<String, String>) {
        AnalyticsTracker.trackDeferredDeeplink(type, LinkedHashMap(params))
    }
}
