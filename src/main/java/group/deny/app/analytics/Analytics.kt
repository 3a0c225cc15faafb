package group.deny.app.analytics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Short entry points for screens; named events go through AnalyticsTracker, free-form ones
 * straight to the SensorsData SDK.
 */
object Analytics {

    fun track(event: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance()?.track(event, properties)
    }

    fun trackEvent(event: String, properties: JSONObject) = track(event, properties)

    fun trackAddToLibrary(bookId: String, status: String, position: String, byUser: Boolean) =
        AnalyticsTracker.trackAddToLibrary(bookId, status, position, byUser)

    fun trackReadStart(bookId: String, source: String, position: String?, isFirst: Boolean) =
        AnalyticsTracker.trackReadStart(bookId, source, position, isFirst)

    fun trackPopupShow(popupId: String, popupType: String, popupPosition: String, eventId: String, groupId: String) =
        AnalyticsTracker.trackPopupShow(popupId, popupType, popupPosition, eventId, groupId)

    fun trackPopupItemClick(popupId: String, popupType: String, popupPosition: String, eventId: String, groupId: String) =
        AnalyticsTracker.trackPopupClick(popupId, popupType, popupPosition, eventId, groupId)

    /**
     * A purchase that was restored rather than started on the screen: reported as a completed
     * purchase with is_restore set.
     */
    fun reportPayEnd(
        bookId: Int,
        value: Float,
        chapterId: Int,
        productId: String,
        success: Boolean,
        purchaseMethod: String,
        purchaseType: String,
        sourcePage: String,
        errorCode: String?,
    ) {
        val properties = JSONObject().apply {
            put("book_id", bookId.toString())
            put("chapter_id", chapterId.toString())
            put("purchase_value", value.toDouble())
            put("product_id", productId)
            put("success", success)
            put("is_restore", true)
            put("purchase_method", purchaseMethod)
            put("purchase_type", purchaseType)
            put("source_page", sourcePage)
            errorCode?.let { put("error_code", it) }
        }
        track("complete_purchase", properties)
    }

    /**
     * Completes the purchase last started through AnalyticsTracker.trackStartPurchase.
     */
    fun reportPayEndFromAuth(errorCode: String?, success: Boolean) =
        AnalyticsTracker.trackCompletePurchase(errorCode, success)
}

/**
 * The same entry points under the name the account and payment screens use.
 */
typealias AppAnalytics = Analytics
