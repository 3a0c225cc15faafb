/*
 * Handles both alert buttons. Tag 0 starts LoginActivity with request code 100, and
 * onActivityResult does not check that code. Any other tag calls onBackPressed. The click is then
 * reported to analytics.
 */
package com.evbetor.app.ui.authorization

import android.content.DialogInterface
import android.content.Intent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LoginExpiredAlertListener(val activity: LoginExpiredAlertActivity, val actionType: Int) : DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    when (actionType) {
      LoginExpiredAlertActivity.DEFAULT_ACTION -> {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("source_page", "login")
        activity.startActivityForResult(intent, 100)
      }
      else -> activity.onBackPressed()
    }
    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
  }

}
