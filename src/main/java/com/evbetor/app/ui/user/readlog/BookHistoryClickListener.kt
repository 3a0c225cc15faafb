/*
 * Handles two buttons for the history fragment by action code. Action 0 closes the host activity
 * and is wired to the toolbar navigation icon; any other value shows loading and retries from the
 * first page, and is wired to the error view.
 */
package com.evbetor.app.ui.user.readlog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BookHistoryClickListener(val fragment: BookHistoryFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.activity?.finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.page = BookHistoryActivity.INITIAL_VALUE
                fragment.mViewModel.requestHistory()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
