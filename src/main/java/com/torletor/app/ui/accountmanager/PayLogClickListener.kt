package com.torletor.app.ui.accountmanager

import android.content.Intent
import android.view.View
import com.evbetor.app.ui.payment.log.PaymentActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** The account manager's pay-log entry: opens the payment records. One instance serves every screen. */
object PayLogClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val context = v.context
        context.startActivity(Intent(context, PaymentActivity::class.java))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
