/*
 * Click handler whose type picks the action. Type 1 goes back through the activity, while 0 and
 * every other value call purchase. Each click is then reported to SensorsDataAutoTrackHelper.
 */
package com.evbetor.app.ui.discount.explain

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExplainClickListener(
        val fragment: DiscountExplainFragment,
        val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.purchase()
            }
            1 -> {
                // When the fragment has no activity nothing happens, but the click is still
                // tracked.
                fragment.activity?.onBackPressed()
            }
            else -> {
                fragment.purchase()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
