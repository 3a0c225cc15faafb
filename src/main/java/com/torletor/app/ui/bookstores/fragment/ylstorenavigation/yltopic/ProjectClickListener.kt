package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// action 0: leave the screen; otherwise: reload after an error.
class ProjectClickListener(private val fragment: ProjectFragment, private val action: Int) : View.OnClickListener {
    /**
     * Tracking is reported after the action in both branches.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // Retry shows loading, drops the rows shown, then fetches from offset 0 for the same
                // section, so paging restarts from the first page.
                fragment.statusLayout.setStatus(0)
                fragment.adapter.setNewData(ArrayList())
                fragment.viewModel.e()
                fragment.viewModel.requestRankingTypeList(0,fragment.section)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
