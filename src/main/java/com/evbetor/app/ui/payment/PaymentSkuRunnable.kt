package com.evbetor.app.ui.payment

import androidx.lifecycle.ViewModel
import com.evbetor.app.ui.payment.dialog.PaymentDialogViewModel
import functions.RxAction
import com.elritix.data.deleteBillingPurchase
import com.elritix.data.localProvider

/**
 * Kind 0 needs a PaymentViewModel owner, and every other kind needs a PaymentDialogViewModel. Both
 * drop the payment order saved for skuId under channel.
 */
class PaymentSkuRunnable(
    private val owner: ViewModel,
    private val skuId: String,
    private val channel: String,
    private val kind: Int
) : RxAction {
    override fun run() {
        when (kind) {
            0 -> (owner as PaymentViewModel).repository.store.localProvider.deleteBillingPurchase(skuId, channel)
            else -> (owner as PaymentDialogViewModel).repository.store.localProvider.deleteBillingPurchase(skuId, channel)
        }
    }
}
