/*
 * Function object that takes a PaymentResultModel and keeps the PurchaseDataRepository and sku it
 * was built with.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

internal class PurchaseDataRepository2CompleteGooglePlay2(val repository: PurchaseDataRepository, val sku: String) : (PaymentResultModel) -> Unit {
    override fun invoke(it: PaymentResultModel) {
        throw NullPointerException()
    }
}
