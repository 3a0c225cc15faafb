package group.deny.common.tracking

import androidx.credentials.v_2
import com.elritix.analytics.event.Analytics

/** Reports a completed store purchase of the signed-in user to analytics. */
object PurchaseTracker {
    @JvmStatic
    fun trackPurchase(orderId: String, productId: String) {
        Analytics.logEvent("purchase", v_2.H(), mapOf("orderId" to orderId, "productId" to productId))
    }
}
