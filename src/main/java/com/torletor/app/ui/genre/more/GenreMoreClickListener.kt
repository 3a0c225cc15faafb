package com.torletor.app.ui.genre.more

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * kind 0 retries loading; any other value finishes the host activity.
 */
class GenreMoreClickListener(val fragment: GenreMoreFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Retry: reset paging state and load the first page again
            0 -> fragment.run {
                mStateHelper.showLoading()
                loadMoreListener.reset()
                // requestGenreList starts again from the first page, not from the last cursor.
                mViewModel.requestGenreList()
            }
            else -> fragment.activity?.finish()
        }
        // The click is tracked after the action, for every kind.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
