/*
 * After a Google Play subscription payment, deletes this sku's local billing purchase under
 * googleplay; unlike the complete-payment path, no cache is cleared.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class GooglePlaySubscriptionFulfillment(
    private val repository: PurchaseDataRepository,
    private val sku: String,
) : (PaymentResultModel) -> Unit {
    override fun invoke(model: PaymentResultModel) {
        val localProvider = repository.store.localProvider
        localProvider.deleteBillingPurchase(sku, "googleplay")
    }
}
