/*
 * Finishes the host activity when the dialog button with which equal to 1 is pressed and
 * finishOnPositive is set, then records the press for Sensors Data.
 */
package com.evbetor.app.ui.payment

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PaymentDialogClickListener(private val finishOnPositive: Boolean, private val fragment: PaymentFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (finishOnPositive && which == 1) fragment.activity?.finish()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
