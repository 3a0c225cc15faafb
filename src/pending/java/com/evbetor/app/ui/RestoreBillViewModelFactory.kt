package com.evbetor.app.ui

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment.PaymentBridge

/** Builds the home screen's RestoreBillViewModel over the purchase repository and its clients. */
class RestoreBillViewModelFactory(val clients: LinkedHashMap<String, PaymentBridge>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RestoreBillViewModel(v_2.a0(), clients) as T
}
