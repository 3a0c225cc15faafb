/*
 * Handles clicks for the premium list fragment, chosen by kind: 0 finishes the hosting activity
 * after its exit transition, and any other value sets the status layout to 0, calls e on the view
 * model and then refreshes it. Both branches report the click to analytics.
 */
package com.evbetor.app.ui.premium

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click listeners for [PremiumListFragment].
 */
class PremiumClickListener(
    val fragment: PremiumListFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                with(fragment) {
                    statusLayout.setStatus(0)
                    viewModel.e()
                    viewModel.refresh()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
