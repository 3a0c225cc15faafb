/*
 * Handles the fragment's two clicks by type. Type 0 closes the hosting activity, and any other
 * value shows loading and asks for the list again from offset "0".
 */
package com.torletor.app.ui.actioncenter

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ActionCenterClickListener(val fragment: ActionCenterFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                fragment.activity?.finish()
            }
            else -> {
                fragment.statusHelper?.showLoading()
                fragment.offset = "0"
                fragment.viewModel.offsetSubject.onNext(fragment.offset)
            }
        }
        // Click tracking runs after either branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
