/*
 * Builds a PaymentViewModel from the source, platforms and payment clients given at construction.
 * Any other requested class makes create throw IllegalArgumentException.
 */
package com.evbetor.app.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaymentViewModelFactory(
    private val source: String?,
    private val platforms: List<String>,
    private val paymentClients: Map<String, app.payment.PaymentBridge>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts any supertype of PaymentViewModel, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PaymentViewModel(source, platforms, paymentClients) as T
        }
        throw IllegalArgumentException("No such ViewModel.")
    }
}
