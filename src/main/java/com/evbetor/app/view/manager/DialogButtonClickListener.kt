/*
 * Dismisses a dialog on button click, then forwards the click: code 0 goes to the exit listener
 * stored in extra, any other code to confirmListener. The view click is recorded afterwards.
 */
package com.evbetor.app.view.manager

import android.view.View
import com.evbetor.app.ExitClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// owner is a UserActionType4Dialog for type 0, otherwise a DialogType6.
class DialogButtonClickListener(val owner: Any, val type: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (type) {
      0 -> {
        (owner as UserActionType4Dialog).dismiss()
        (owner.extra as ExitClickListener?)?.onClick(v)
      }
      else -> {
        (owner as DialogType6).let {
          it.dismiss()
          it.confirmListener?.onClick(v)
        }
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
