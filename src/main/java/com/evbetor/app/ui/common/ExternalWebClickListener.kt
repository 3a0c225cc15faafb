/*
 * Click handler for an ExternalWebFragment whose behaviour is set by the action code given at
 * construction; each branch acts, then reports the click to analytics.
 */
package com.evbetor.app.ui.common

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Action 0 reloads the page; any other action closes the hosting activity.
 */
class ExternalWebClickListener(
  val fragment: ExternalWebFragment,
  val action: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        // Throws if the fragment's binding is already null.
        fragment
          .binding!!
          .webView.reload()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
      else -> {
        fragment.activity?.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
      }
    }
  }
}
