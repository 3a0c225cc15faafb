/*
 * Function object that takes a PaymentResultModel and keeps the repository, sku and huaweiChannel
 * values it was constructed with.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class PurchaseDataRepository2CompleteHuaWei2(val repository: PurchaseDataRepository, val sku: String, val huaweiChannel: String) : (PaymentResultModel) -> Unit {
    override fun invoke(it: PaymentResultModel) {
        throw NullPointerException()
    }

}
