/*
 * Handles the buttons of a FlipAnimationDialog. Code 0 dismisses it and calls the cancel listener.
 * Other codes dismiss it and, when a detail is set, pass the page and the detail's a value to
 * c_2.j and report a click with category "2". They then call the ok listener.
 */
package com.evbetor.app.view.manager

import android.view.View
import com.bumptech.glide.c_2
import com.evbetor.app.ExitClickListener
import com.evbetor.app.SwitchClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.AnalyticsTracker
import app.model.ActionDetail

class DialogConfirmClickListener(val dialog: FlipAnimationDialog, val type: Int) :
  View.OnClickListener {
  override fun onClick(v: View) {
    when (type) {
      0 -> {
        dialog.dismiss()
        (dialog.cancelListener as ExitClickListener?)!!.onClick(v)
      }
      else -> {
        dialog.dismiss()
        (dialog.detail as ActionDetail?)?.let {
          c_2.j(dialog.page as String?, it.a.toString())
          AnalyticsTracker.trackPopupClick(
            it.a.toString(),
            "2",
            it.q,
            it.t,
            it.u
          )
        }
        (dialog.okListener as SwitchClickListener?)!!.onClick(v)
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
