/*
 * Closes the given NickNameActivity when its toolbar navigation icon is tapped, then reports the
 * click to SensorsDataAutoTrackHelper.
 */
package com.evbetor.app.ui.accountcenter.nickname

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class NavigationClickListener(private val activity: NickNameActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
