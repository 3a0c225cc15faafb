/*
 * Reloads the notification list both when a launched activity returns and when the user swipes to
 * refresh, so one instance can serve as the launcher callback and as the refresh listener.
 */
package com.torletor.app.ui.message

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class NotificationFragmentRefreshListener(private val fragment: NotificationFragment) :
    ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * The result code and data are ignored; any return triggers the same reload as a swipe.
     */
    override fun onActivityResult(result: ActivityResult) {
        fragment.viewModel.run {
            disposables.clear()
            requestMessageList(false)
        }
    }

    override fun onRefresh() {
        fragment.viewModel.run {
            disposables.clear()
            requestMessageList(false)
        }
    }
}
