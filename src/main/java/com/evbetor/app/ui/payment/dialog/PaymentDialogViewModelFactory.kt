/*
 * Creates PaymentDialogViewModel for a ViewModelProvider, passing on the constructor values it
 * holds in the same order. A request for any other class throws IllegalArgumentException.
 */
package com.evbetor.app.ui.payment.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment.PaymentBridge

class PaymentDialogViewModelFactory constructor(
        val paymentClients: Map<String, PaymentBridge>,
        val userId: String?,
        val platforms: List<String>,
        val skuId: String,
        val quantity: Int,
        val price: String,
        val currencyCode: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself.
        return if (modelClass.isAssignableFrom(PaymentDialogViewModel::class.java)) {
            PaymentDialogViewModel(paymentClients, userId, platforms, skuId, quantity, price, currencyCode) as T
        } else {
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

}
