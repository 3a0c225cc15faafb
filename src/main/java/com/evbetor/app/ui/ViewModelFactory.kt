/*
 * Builds one kind of ViewModel per factory. Each constructor stores its argument in value and a
 * tag in kind, and create switches on kind to build the matching view model from value plus calls
 * on v_2. Asking for a class the factory was not built for throws.
 */
package com.evbetor.app.ui

import app.payment.PaymentBridge

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.evbetor.app.view.manager.ActionTypeSixViewModel
import com.torletor.app.ads.AdsViewModel
import com.torletor.app.ui.bookstores.exclusive.ExclusiveViewModel
import app.model.ActionDetail

class ViewModelFactory : ViewModelProvider.Factory {
    /**
     * 0 for payment clients, 1 for an action detail, 2 for positions, 3 for a channel id.
     */
    val kind: Int
    val value: Any

    constructor(channelId: String) {
        kind = 3
        value = channelId
    }

    constructor(detail: ActionDetail) {
        kind = 1
        value = detail
    }

    constructor(positions: ArrayList<Int>) {
        kind = 2
        value = positions
    }

    constructor(paymentClients: LinkedHashMap<String, PaymentBridge>) {
        kind = 0
        value = paymentClients
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (kind) {
            0 -> {
                // isAssignableFrom passes when the requested class is the target class or a
                // supertype of it, so asking for ViewModel itself also builds a
                // RestoreBillViewModel.
                if (modelClass.isAssignableFrom(RestoreBillViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    RestoreBillViewModel(
                        v_2.a0(),
                        value as LinkedHashMap<String, PaymentBridge>,
                    ) as T
                } else {
                    throw IllegalArgumentException("No such ViewModel.")
                }
            }

            1 -> {
                // A factory built from an ActionDetail but asked for AdsViewModel fails here with
                // ClassCastException, whereas kinds 0 and 3 throw IllegalArgumentException
                // instead.
                if (!modelClass.isAssignableFrom(ActionTypeSixViewModel::class.java)) {
                    throw ClassCastException("not ActionTypeSixViewModel class")
                }
                @Suppress("UNCHECKED_CAST")
                ActionTypeSixViewModel(v_2.p(), value as ActionDetail, v_2.q()) as T
            }

            2 -> {
                if (!modelClass.isAssignableFrom(AdsViewModel::class.java)) {
                    throw ClassCastException("not BaseFragmentViewModel class")
                }
                @Suppress("UNCHECKED_CAST")
                AdsViewModel(value as ArrayList<Int>, v_2.i()) as T
            }

            else -> {
                // Only kind 3 reaches this branch, so value is the channel id string.
                if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return ExclusiveViewModel(v_2.k0(), value as String) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
