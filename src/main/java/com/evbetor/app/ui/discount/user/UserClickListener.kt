/*
 * Click handler for the user discount screen. Type 0 goes back through the activity. Any other
 * type sets statusLayout to status 0 and pushes 0 into the view model's dataSubject. Each click is
 * tracked afterwards.
 */
package com.evbetor.app.ui.discount.user

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UserClickListener(
        val fragment: DiscountUserFragment,
        val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.activity?.onBackPressed()
            }
            else -> {
                fragment.statusLayout.setStatus(0)
                fragment.viewModel.dataSubject.onNext(0)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
