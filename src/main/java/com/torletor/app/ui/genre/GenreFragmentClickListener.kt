/*
 * Runs one of two fragment actions, picked when the listener is built, on each click. Whichever
 * branch ran, the click is then reported to the analytics tracker.
 */
package com.torletor.app.ui.genre

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Action 0 closes the screen; any other action retries loading the genre list.
class GenreFragmentClickListener(private val fragment: GenreFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.run {
                ActivityCompat.finishAfterTransition(requireActivity())
            }

            else -> {
                fragment.run {
                    // Switches the view to its loading state before asking the view model for the
                    // list again.
                    stateHelper.showLoading()
                    viewModel.requestGenreTypeList()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
