/*
 * Dismisses the payment dialog fragment when a dialog closes, but only if its product list holds
 * exactly one product.
 */
package com.evbetor.app.ui.payment.dialog

import android.content.DialogInterface

class DialogDismissListener(private val fragment: PaymentDialogFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (fragment.productList.size == 1) fragment.dismiss()
    }
}
