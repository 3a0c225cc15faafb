/*
 * Handles a welfare dialog button click. Type 0 only closes the dialog. Any other type asks the
 * welfare fragment's ads fragment to show the check-in ad, then closes the dialog.
 */
package com.torletor.app.ui.welfare

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogClickListener(
    val dialog: WelfareDialog,
    val type: Int
):View.OnClickListener{
    override fun onClick(v: View) {
        if(type != 0){
            val listener = dialog.lis
            // With no listener the dialog stays open, and only the click is tracked.
            if(listener != null){
                val fragment = listener as WelfareFragment
                val adsFragement = fragment.mAdsFragment
                adsFragement.showAd("check_in")
                dialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }else{
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

}
