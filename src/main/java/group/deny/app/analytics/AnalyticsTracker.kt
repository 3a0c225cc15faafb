/*
 * Wraps one shared analytics SDK instance behind named tracking calls. init starts and configures
 * the SDK, picks the user identity and registers properties sent with events. As its last step,
 * init replays the events that track queued while the SDK was still null. Each trackX method
 * builds a JSONObject, leaving out optional properties that are null, and most hand it to track,
 * so calls made before init are held rather than lost. Purchases are tracked in two steps that
 * share pendingPurchase: trackStartPurchase fills and sends it, and trackCompletePurchase adds the
 * outcome, sends it as complete_purchase and clears it.
 */
package group.deny.app.analytics

import android.content.Context

import androidx.credentials.v_2

import notification.NotificationHelper

import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack

import org.json.JSONException
import org.json.JSONObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object AnalyticsTracker {
    /**
     * Null until init runs. Every SDK call goes through ?., so calls made before then do nothing,
     * except those that track queues.
     */
    private var sdk: SensorsDataAPI? = null
    /**
     * Keyed by event name, so a second event of the same name queued before init replaces the
     * first. Insertion order sets the replay order.
     */
    private val pendingEvents = LinkedHashMap<String, JSONObject>()
    /**
     * Holds the last started purchase's properties until trackCompletePurchase uses and clears
     * them. It is null when no purchase is in progress.
     */
    var pendingPurchase: JSONObject? = null

    fun init(context: Context, distinctId: String) {
        val serverUrl = "https://datasink.example/sa?project=production"
        val options = SAConfigOptions(serverUrl)
            // bit mask of auto-tracked event types
            .setAutoTrackEventType(11)
            .enableLog(false)
            .enableVisualizedAutoTrack(false)
            .enableJavaScriptBridge(false)

        SensorsDataAPI.startWithConfigOptions(context, options)
        sdk = SensorsDataAPI.sharedInstance()

        // With no distinctId, a temporary id is built from the SDK's anonymous id and also saved
        // under distinct_id. For example, anonymous id abc gives ylxs_abc, and a null anonymous id
        // gives just ylxs_.
        if (distinctId.isBlank()) {
            val anonymousId = sdk?.anonymousId
            val tempId = "ylxs_${anonymousId ?: ""}"
            sdk?.identify(tempId)
            val repository = v_2.o0()
            repository.store.cache.putString("distinct_id", tempId)
        } else {
            sdk?.identify(distinctId)
        }

        sdk?.trackFragmentAppViewScreen()

        try {
            val publicSuperProperty = JSONObject().apply {
                put("platform_type", "Android")
            }
            sdk?.registerSuperProperties(publicSuperProperty)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The lambda is handed to the SDK instead of a fixed value, so getLongConnectionStatus
        // runs whenever the SDK asks for it, not just once here.
        val dynamic = SensorsDataDynamicSuperProperties {
            getLongConnectionStatus()
        }
        sdk?.registerDynamicSuperProperties(dynamic)

        var storeId = v_2.H()
        // Only a positive value from v_2.H() logs a user in; zero or a negative value keeps the
        // identity set above.
        if (storeId > 0) {
            loginUser(context, storeId)
        }

        try {
            sdk?.trackAppInstall()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val person = JSONObject().apply {
                // Records whether notifications are currently enabled as a user profile property.
                put("is_push_enable", NotificationHelper(context).notificationManager.areNotificationsEnabled())
            }
            sdk?.profileSet(person)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The scope is created here and not kept, so nothing here cancels this job. SupervisorJob
        // keeps a failure inside it from reaching any parent. Main.immediate runs it without
        // re-dispatch when init is already on the main thread.
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()).launch {
            putPushEnableAndAllowTrack(context)
        }

        sdk?.setTrackEventCallBack(object : SensorsDataTrackEventCallBack {
            override fun onTrackEvent(eventName: String, properties: JSONObject): Boolean {
                // The callback returns false only for SAAppStart and true for every other event
                // name.
                return eventName != "SAAppStart"
            }
        })

        // The replay runs last, once sdk is set, so track sends each event straight to the SDK.
        // The queue is cleared afterwards because forEach does not remove entries.
        pendingEvents.forEach { (name, props) ->
            track(name, props)
        }
        pendingEvents.clear()
    }

    fun loginUser(context: Context, storeId: Int) {
        // context is not used. The login id is ylxs_ plus the number, so 42 gives ylxs_42.
        sdk?.login("ylxs_" + storeId)
    }

    fun track(event: String, properties: JSONObject) {
        // Before init, the event is stored for init to replay instead of being sent.
        if (sdk == null) {
            pendingEvents[event] = properties
        } else {
            sdk?.track(event, properties)
        }
    }

    fun trackQuickPurchase(
        sourcePage: String,
        bookId: String?,
        eventId: String?,
        type: String?,
    ) {
        val properties = JSONObject()
        properties.put("source_page", sourcePage)
        bookId?.let { properties.put("book_id", it) }
        eventId?.let { properties.put("event_id", it) }
        type?.let { properties.put("event_type", it) }
        track("show_quick_purchase", properties)
    }

    fun trackPopupClick(popupId: String, popupType: String, popupPosition: String, eventId: String, groupId: String) {
        val popupClickProperties = JSONObject().apply {
            put("popup_id", popupId)
            put("popup_type", popupType)
            put("popup_position", popupPosition)
            put("section", "7")
            put("event_id", eventId)
            put("group_id", groupId)
        }
        track("popup_click", popupClickProperties)
    }

    fun trackPopupShow(popupId: String, popupType: String, popupPosition: String, eventId: String, groupId: String) {
        val popupClickProperties = JSONObject().apply {
            put("popup_id", popupId)
            put("popup_type", popupType)
            put("popup_position", popupPosition)
            put("section", "7")
            put("event_id", eventId)
            put("group_id", groupId)
        }
        track("popup_show", popupClickProperties)
    }

    fun trackRegister(loginType: String, code: String?, success: Boolean) {
        val registerProperties = JSONObject().apply {
            put("login_type", loginType)
            put("success", success)
            code?.let { put("error_code", it) }
        }
        track("register", registerProperties)
    }

    fun trackLogin(loginType: String, source: String, code: String?, success: Boolean) {
        val loginProperties = JSONObject().apply {
            put("login_type", loginType)
            put("success", success)
            put("source_page", source)
            code?.let { put("error_code", it) }
        }
        track("login", loginProperties)
    }

    fun trackReadStart(
        bookId: String,
        source: String,
        position: String?,
        isFirst: Boolean,
    ) {
        val readProperties = JSONObject().apply {
            put("book_id", bookId)
            put("source_page", source)
            put("user_first_read", isFirst)
            position?.let { put("source_position", it) }
            // $is_first_time is always set to true here, whatever isFirst holds; isFirst goes only
            // into user_first_read.
            put("\$is_first_time", true)
        }
        track("read_start", readProperties)
    }

    fun trackAddToLibrary(
        bookId: String,
        status: String,
        position: String,
        byUser: Boolean,
    ) {
        val libraryProperties = JSONObject().apply {
            put("book_id", bookId)
            put("book_status", status)
            put("is_user_add", byUser)
            put("position", position)
        }
        track("add_to_library", libraryProperties)
    }

    fun trackItemClick(
        indexGroup: Int,
        indexPage: Int,
        recommendId: String? = null,
        page: String,
        rankingType: String? = null,
        bookId: String,
        rankingId: String? = null,
        rankingScope: String? = null,
    ) {
        val libraryProperties = JSONObject().apply {
            put("index_in_group", indexGroup)
            put("index_in_page", indexPage)
            recommendId?.let { put("recommend_id", it) }
            put("page", page)
            rankingType?.let { put("ranking_type", it) }
            put("book_id", bookId)
            rankingId?.let { put("ranking_id", it) }
            rankingScope?.let { put("ranking_scope", it) }
        }
        track("item_click", libraryProperties)
    }

    fun trackBannerClick(bannerId: String, bannerPosition: String, eventId: String, groupId: String) {
        val libraryProperties = JSONObject().apply {
            // banner_type is fixed at 2 and section at 7, the same section the popup events use.
            put("banner_type", "2")
            put("banner_id", bannerId)
            put("banner_position", bannerPosition)
            put("section", "7")
            put("event_id", eventId)
            put("group_id", groupId)
        }
        track("banner_click", libraryProperties)
    }

    fun trackMessageClick(messageId: String, messageType: String, bookId: String?, hasImage: Boolean, isFolded: Boolean) {
        val properties = JSONObject().apply {
            put("msg_id", messageId)
            put("type", messageType)
            bookId?.let { put("book_id", it) }
            put("has_image", hasImage)
            put("is_fold", isFolded)
        }
        // Unlike most events, this one bypasses track, so a call made before init is dropped
        // instead of queued.
        sdk?.track("message_item_click", properties)
    }

    fun trackDeferredDeeplink(type: String, eventMap: LinkedHashMap<String, String>) {
        val properties = JSONObject()
        // Each ndl_ key is renamed, so ndl_act_id becomes ad_act_id. A missing key is sent as an
        // empty string rather than left out.
        properties.put("campaign_id", eventMap["ndl_campaign_id"] ?: "")
        properties.put("ad_id", eventMap["ndl_ad_id"] ?: "")
        properties.put("adset_id", eventMap["ndl_adset_id"] ?: "")
        properties.put("ad_act_id", eventMap["ndl_act_id"] ?: "")
        properties.put("media_source", eventMap["media_source"] ?: "")
        properties.put("deeplink_type", type)
        properties.put("\$is_first_time", true)
        track("start_defer_deeplink", properties)
    }

    fun trackStartPurchase(
        coins: Int?,
        value: Float?,
        coupons: Int?,
        productId: String,
        purchaseType: String,
        sourcePage: String,
        purchaseMethod: String,
        eventId: String?,
        eventType: String?,
        bookId: String?
    ) {
        val pendingProps = JSONObject()

        // A new object replaces pendingPurchase before it is filled, so any earlier purchase that
        // never completed is discarded.
        pendingPurchase = pendingProps
        pendingPurchase?.apply {
            // coins, value and coupons must be non-null. Otherwise !! throws NullPointerException
            // and start_purchase is never tracked.
            put("coins_value", coins!!)
            put("purchase_value", value!!)
            put("vouchers_value", coupons!!)
            eventId?.let {
                put("event_id", it)
            }
            eventType?.let {
                put("event_type", it)
            }
            bookId?.let {
                put("book_id", bookId)
            }
            put("product_id", productId)
            put("purchase_type", purchaseType)
            put("source_page", sourcePage)
            put("purchase_method", purchaseMethod)
            put("\$is_first_time", true)
            pendingPurchase?.let { track("start_purchase", it) }
        }
    }

    /** The purchase screen was opened from sourcePage (for bookId, or for an event, if any). */
    fun trackPaymentPageView(sourcePage: String, bookId: String?, eventId: String?, eventType: String?) {
        val properties = JSONObject().apply {
            put("source_page", sourcePage)
            bookId?.let { put("book_id", it) }
            eventId?.let { put("event_id", it) }
            eventType?.let { put("event_type", it) }
        }
        track("view_purchase", properties)
    }

    fun trackCompletePurchase(code: String?, success: Boolean) {
        // Without an earlier trackStartPurchase this does nothing. A second call after a
        // completion also does nothing, because pendingPurchase was cleared.
        if (pendingPurchase != null) {
            pendingPurchase?.apply {
                put("success", success)
                put("is_restore", false)
                code?.let { put("error_code", it) }
            }
            // complete_purchase carries the start properties plus success, is_restore set to false
            // and error_code when one is given.
            pendingPurchase?.let { track("complete_purchase", it) }
            pendingPurchase = null
        }
    }

    fun trackRestoredPurchase(
        coins: Int?,
        value: Float?,
        coupons: Int?,
        productId: String,
        success: Boolean,
        purchaseMethod: String,
        purchaseType: String,
        sourcePage: String,
        code: String?
    ) {
        // Builds a complete_purchase event on its own, with is_restore set to true, and leaves
        // pendingPurchase untouched. The same non-null rule for coins, value and coupons applies.
        val properties = JSONObject().apply {
            put("coins_value", coins!!)
            put("purchase_value", value!!)
            put("vouchers_value", coupons!!)
            put("product_id", productId)
            put("success", success)
            put("is_restore", true)
            put("purchase_method", purchaseMethod)
            put("purchase_type", purchaseType)
            put("source_page", sourcePage)
            code?.let { put("error_code", it) }
            put("\$is_first_time", true)
        }
        track("complete_purchase", properties)
    }

    fun trackFirstLanguage(language: String) {
        // This goes straight to the SDK as a set-once profile property, so a call before init is
        // skipped rather than queued.
        sdk?.profileSetOnce(
            JSONObject().apply {
                put("app_first_language", language)
            }
        )
    }
}
