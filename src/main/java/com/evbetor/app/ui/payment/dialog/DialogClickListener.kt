/*
 * Sends a view click to one of three screens, chosen by the integer f. A value of 1 calls the
 * controller's fuel bag handler. Any other value drops the view model's pending subscription from
 * its disposables and requests payment channels and the pay list again. Every click is then passed
 * to the tracking helper.
 */
package com.evbetor.app.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogClickListener(private val fragment: Any, private val f: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (f) {
            1 -> {
                // The cast throws ClassCastException if fragment is not the type that f selects,
                // so callers must pair the two correctly.
                fragment as PaymentDialogController
                fragment.onFuelBagClicked()
            }
            0 -> {
                fragment as DirectPaymentFragment
                fragment.viewModel.let {
                    it.pendingSubscription?.let(it.disposables::remove)
                    it.requestPaymentChannelsAndPayList()
                }
            }
            else -> {
                fragment as PaymentDialogFragment
                fragment.viewModel.let {
                    it.pendingSubscription?.let(it.disposables::remove)
                    it.requestPaymentChannelsAndPayList()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
