package com.evbetor.app.ui.setting.feedback.detail

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.evbetor.app.ui.setting.feedback.submit.SubmitFeedBackActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * action picks the behaviour: 0 closes the screen, 1 opens the reply form, and any other value
 * retries the load.
 */
class FeedBackDetailClickListener (
        private val fragment: FeedBackDetailFragment,
        private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            1 -> {
                val list = fragment.adapter.data
                // A reply needs the first item's own feedback. With no items or no feedback, the
                // tap does nothing.
                if (list.isNotEmpty()) {
                    val push = list[0].user
                    if (push != null) {
                        // Set before leaving so onResume reloads the thread with the new reply.
                        fragment.needsRefresh = true
                        val context = fragment.requireContext()
                        val intent = Intent(context, SubmitFeedBackActivity::class.java)
                        intent.putExtra("reply", true)
                        intent.putExtra("feed_id", fragment.feedId)
                        // The thread carries no type of its own; replies go under the default type 1
                        intent.putExtra("feed_type", 1)
                        context.startActivity(intent)
                    }
                }
            }
            else -> {
                fragment.mStateHelper.showLoading()
                fragment.viewModel.requestFeedList()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
