/*
 * Handles clicks on the payment screen and the payment dialog, picking the action by kind. Kind 0
 * fetches the payment channels again, 1 restores bills, 2 presses back on the activity, and any
 * other kind dismisses the dialog and reports button 1 to its model. The listener is cast to
 * PaymentFragment or PaymentDialog to match the kind, so a mismatched pair throws
 * ClassCastException. Every branch records the click with Sensors Data after its action.
 */
package com.evbetor.app.ui.payment

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.disposables.Disposable

class PaymentClickListener(private val listener: View.OnCreateContextMenuListener, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val viewModel = (listener as PaymentFragment).viewModel
                // drop the running request before fetching again
                val pending = viewModel.channelsDisposable
                // The running channel request is taken out of disposables before the new request
                // starts, so only the new one stays tracked.
                if (pending != null) viewModel.disposables.remove(pending as Disposable)
                viewModel.requestPaymentChannels(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                (listener as PaymentFragment).apply {
                    restorePending = true
                    viewModel.restoreBills()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                (listener as PaymentFragment).activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (listener as PaymentDialog).apply {
                    dismiss()
                    // The dialog is dismissed before the model hears of the click, and a null
                    // dialogModel leaves only the dismiss.
                    dialogModel?.onClick(this, 1)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
