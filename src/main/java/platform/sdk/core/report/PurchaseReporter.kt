package platform.sdk.core.report

import com.app.main.di.AppUtils
import com.elritix.analytics.event.Analytics

/** Reports a paid product (its id and product type) to analytics. */
object PurchaseReporter {

    @JvmStatic
    fun report(productId: String, productType: String) {
        Analytics.logEvent("purchase_report", AppUtils.currentUserId(), mapOf("productId" to productId, "type" to productType))
    }
}
