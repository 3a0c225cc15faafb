/*
 * Consumes a finished purchase with the payment client whose key in paymentClients equals the
 * result's note. When no client matches, the result is dropped without being consumed.
 */
package com.evbetor.app.ui

import app.model.PaymentResult

class RestoreBillViewModelCompleteOrderActionDisposable3(outer: RestoreBillViewModel) : (PaymentResult) -> Unit {
    private val outer: RestoreBillViewModel? = outer

    override fun invoke(result: PaymentResult) {
        val note = result.note
        val paymentClient = outer!!.paymentClients[note]
        if (paymentClient != null) {
            paymentClient.consume(result.purchaseToken, result.skuId)
        }
    }
}
