/*
 * Implements a no-argument function typed as returning PurchaseNowBinding for a
 * PaymentDialogSinglePurchase. Invoking it inflates the single-purchase layout from the stored
 * context without attaching it to a parent.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.PurchaseNowBinding
import com.mirotro.academy.R

class PaymentDialogSinglePurchaseBinding(private val context: Context, private val purchaseNow: PaymentDialogSinglePurchase) : () -> PurchaseNowBinding {
    override fun invoke(): PurchaseNowBinding {
        LayoutInflater.from(context).inflate(R.layout.item_payment_dialog_single_purchase, null, false)
        throw NullPointerException()
    }
}
