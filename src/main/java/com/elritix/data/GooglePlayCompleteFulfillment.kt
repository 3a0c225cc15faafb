/*
 * Handles a completed Google Play payment by clearing the store cache, then deleting this sku's
 * local billing purchase for channel googleplay.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class GooglePlayCompleteFulfillment(
    private val repository: PurchaseDataRepository,
    private val sku: String,
) : (PaymentResultModel) -> Unit {
    override fun invoke(model: PaymentResultModel) {
        repository.store.clearCache()
        val localProvider = repository.store.localProvider
        localProvider.deleteBillingPurchase(sku, "googleplay")
    }
}
