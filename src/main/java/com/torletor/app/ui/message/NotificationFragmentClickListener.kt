/*
 * Handles clicks on the notification screen by a type fixed at construction: types 0 and 1 both
 * reload the message list, 2 opens NotificationActivity through the fragment's result launcher,
 * and any other value goes back.
 */
package com.torletor.app.ui.message

import android.content.Intent
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationFragmentClickListener(
    private val fragment: NotificationFragment,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                fragment.mStateHelper.g()
                fragment.viewModel.run {
                    // Subscriptions held in disposables are cleared before the fresh request;
                    // false is passed here as in every reload path in these listeners.
                    disposables.clear()
                    requestMessageList(false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                fragment.mStateHelper.g()
                fragment.viewModel.run {
                    disposables.clear()
                    requestMessageList(false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                fragment.activityResultLauncher.launch(
                    Intent(fragment.context, NotificationActivity::class.java).apply {
                        // The launched screen receives the extra type set to 1.
                        putExtra("type", 1)
                    }
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // Any type other than 0, 1 or 2 lands here, so an unexpected value navigates back
                // rather than doing nothing.
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
