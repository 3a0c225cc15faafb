package platform.sdk.core.report

import androidx.credentials.v_2
import com.elritix.analytics.event.Analytics

/** Reports a paid product (its id and product type) to analytics. */
object PurchaseReporter {

    @JvmStatic
    fun report(productId: String, productType: String) {
        Analytics.logEvent("purchase_report", v_2.H(), mapOf("productId" to productId, "type" to productType))
    }
}
