/*
 * Implements a no-argument function typed as returning ViewAllBinding for a PaymentDialogFooter.
 * Invoking it inflates the bottom-tips layout from the stored context with no parent view.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ViewAllBinding
import com.mirotro.academy.R

class PaymentDialogFooterBinding(private val context: Context, private val footer: PaymentDialogFooter) : () -> ViewAllBinding {
    override fun invoke(): ViewAllBinding {
        LayoutInflater.from(context).inflate(R.layout.item_payment_dialog_bottom_tips, null, false)
        throw NullPointerException()
    }
}
