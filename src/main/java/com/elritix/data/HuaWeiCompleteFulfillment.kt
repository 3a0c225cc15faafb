/*
 * After a completed Huawei payment, clears the store cache and deletes this sku's local billing
 * purchase.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class HuaWeiCompleteFulfillment(
    private val repository: PurchaseDataRepository,
    private val sku: String,
    private val huaweiChannel: String?,
) : (PaymentResultModel) -> Unit {
    override fun invoke(model: PaymentResultModel) {
        repository.store.clearCache()
        val localProvider = repository.store.localProvider
        // A null huaweiChannel falls back to huawei as the channel key.
        localProvider.deleteBillingPurchase(sku, huaweiChannel ?: "huawei")
    }
}
