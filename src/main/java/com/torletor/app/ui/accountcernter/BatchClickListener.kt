package com.torletor.app.ui.accountcernter

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torletor.app.ui.welfare.SignSuccessDialog
import group.deny.app.reader.dialog.SubscribeDialog

/**
 * The secondary button of three screens, by the target it is made for: the check-in dialog's
 * "with an ad" button (its listener confirms, the dialog closes), the subscribe dialog's batch
 * button (its callback's batch purchase), and the free page's retry (a refresh).
 */
class BatchClickListener(private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (target) {
            is SignSuccessDialog -> {
                target.listener?.onConfirm()
                target.dismiss()
            }
            is SubscribeDialog -> target.callback?.onBatchClicked()
            // The free page (FreeFragment) is the refresh listener.
            is SwipeRefreshLayout.OnRefreshListener -> target.onRefresh()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
