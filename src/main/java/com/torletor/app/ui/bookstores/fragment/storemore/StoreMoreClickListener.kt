/*
 * Handles clicks on the store-more screen, chosen by action: 0 retries and any other value goes
 * back. Each path reports the click to analytics.
 */
package com.torletor.app.ui.bookstores.fragment.storemore

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R

class StoreMoreClickListener(
    val fragment: StoreMoreFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(p1: View?) {
        when (action) {
            0 -> {
                fragment.adapter.setEmptyView(R.layout.layout_loading_common, fragment.listView)
                // Offset 0 makes the view model report an empty page as EMPTY.
                fragment.viewModel.pageRequests.onNext(0)
                SensorsDataAutoTrackHelper.trackViewOnClick(p1)
            }
            else -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(p1)
            }
        }
    }
}
