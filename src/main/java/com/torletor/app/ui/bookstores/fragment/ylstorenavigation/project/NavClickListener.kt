/*
 * Handles clicks for ProjectListFragment in one of two modes: mode 0 finishes the host activity
 * with its exit transition, and any other mode resets the status view and reloads the project list
 * with the fragment's current sectionId and categoryId. Both branches then record the click with
 * SensorsDataAutoTrackHelper.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.project

import android.view.View

import androidx.core.app.ActivityCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class NavClickListener(private val receiver: ProjectListFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                ActivityCompat.finishAfterTransition(receiver.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                with(receiver) {
                    statusView.setStatus(0)
                    viewModel.e()
                    viewModel.loadProjectUiData(sectionId, categoryId)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
