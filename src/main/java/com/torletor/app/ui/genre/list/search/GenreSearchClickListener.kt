/*
 * Handles clicks by going back or reloading the list, then reports each click to analytics.
 */
package com.torletor.app.ui.genre.list.search

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Action 0 navigates back; any other action retries loading the list.
class GenreSearchClickListener(
    private val fragment: GenreSearchListFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.activity?.onBackPressed()
            else -> {
                // Offset 0 restarts the list from its first item, unlike load-more, which passes
                // the current item count.
                fragment.mStateHelper.showLoading()
                fragment.getViewModel().loadList(0)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
