/*
 * Click handler shared by two settings screens. Kind 0 must be given a SettingActivity and any
 * other kind a SubscribeSettingActivity; a wrong activity throws ClassCastException at the cast.
 * Every click is then reported to Sensors tracking.
 */
package com.evbetor.app.ui.setting

import android.content.Intent
import android.view.View
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SettingClickListener(
    val activity: BaseActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Opens this app's own details page in the system settings (notifications switch).
                val context = activity as SettingActivity
                context.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", context.packageName, null)))
            }
            else -> {
                val context = activity as SubscribeSettingActivity
                val intent = Intent("open.page.HOME")
                // Limiting the intent to this package means the "open.page.HOME" action can only
                // resolve to this app's own activities.
                intent.setPackage(context.packageName)
                context.startActivity(intent)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
