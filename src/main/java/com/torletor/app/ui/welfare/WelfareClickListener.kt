/*
 * Routes a welfare page click by type: 0 finishes the hosting activity, 1 shows the discount
 * dialog if present, and any other value shows loading and reloads missions.
 */
package com.torletor.app.ui.welfare

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WelfareClickListener(val fragment: WelfareFragment,val type: Int):View.OnClickListener{
    override fun onClick(v: View) {
        if(type == 0){
            fragment.activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }else{
            if(type == 1){
                val dialog = fragment.discountDialog
                dialog?.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }else{
                val stateHelper = fragment.mStateHelper
                stateHelper.showLoading()
                // The reload first pushes a loading pair into checkInSubject, then the combined
                // page or its error.
                fragment.missionViewModel.loadMissionPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
