/*
 * Routes clicks from UserActionDialog's type-2 layout by the code it was built with. Code 0
 * dismisses and forwards to the exit listener kept in extra. Any other code passes the view to
 * handleClick and reports the detail with category "2". Every path then records the view click.
 */
package com.evbetor.app.view.manager

import android.view.View
import com.evbetor.app.ExitClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsTracker
import app.model.ActionDetail

class ActionDialogClickListener(val dialog: UserActionDialog, val type: Int) :
  View.OnClickListener {
  override fun onClick(v: View) {
    when (type) {
      0 -> {
        // The dialog closes before the exit listener runs, and a null extra skips the forward.
        dialog.dismiss()
        (dialog.extra as ExitClickListener?)?.onClick(v)
      }
      1 -> {
        dialog.handleClick(v)
        (dialog.item as ActionDetail?)?.let {
          // Code 1 reports through trackPopupShow, while the else branch uses trackPopupClick.
          AnalyticsTracker.trackPopupShow(
            it.a.toString(),
            "2",
            it.q,
            it.t,
            it.u
          )
        }
      }
      else -> {
        dialog.handleClick(v)
        (dialog.item as ActionDetail?)?.let {
          AnalyticsTracker.trackPopupClick(
            it.a.toString(),
            "2",
            it.q,
            it.t,
            it.u
          )
        }
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
