package com.evbetor.app.ui.payment.epoxy_models

import android.content.Context
import android.widget.FrameLayout

/** The payment dialog's bottom tips row (item_payment_dialog_bottom_tips, built by PaymentDialogFooterBinding). */
class PaymentDialogFooter(context: Context) : FrameLayout(context, null, 0)
