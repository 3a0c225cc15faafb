package billing.google.client.model

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** How a purchase flow ended: bought, with its purchases, or not, with Play's result. */
sealed class PurchaseUpdatedResponse {
    class Success(val purchases: List<Purchase>) : PurchaseUpdatedResponse()
    class Failure(val result: BillingResult) : PurchaseUpdatedResponse()
}
