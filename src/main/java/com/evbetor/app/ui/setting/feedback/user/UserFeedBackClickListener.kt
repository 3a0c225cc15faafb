/*
 * Routes clicks from the feedback list's toolbar, error view and submit button back into the
 * owning fragment, picking the behaviour from the code it was built with, and reports every click
 * to the analytics helper afterwards.
 */
package com.evbetor.app.ui.setting.feedback.user

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.evbetor.app.ui.setting.feedback.submit.SubmitFeedBackActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UserFeedBackClickListener(
    private val fragment: UserFeedBackFragment,
    private val action: Int
) : View.OnClickListener {

    // 0: close the screen, 1: retry loading, anything else: open the submit form
    override fun onClick(v: View?) {
      when (action) {
        0 -> {
          ActivityCompat.finishAfterTransition(fragment.requireActivity())
        }
        1 -> {
          // The retry button only shows when the list is empty, so appending the reloaded page in
          // the fragment's Success branch simply fills the empty list.
          fragment.mStateHelper.showLoading()
          fragment.viewModel.loadFeedList(0)
        }
        else -> {
          fragment.needsRefresh = true
          val context = fragment.requireContext()
          context.startActivity(Intent(context, SubmitFeedBackActivity::class.java))
        }
      }
      // Runs after whichever branch was taken, for every action code.
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
