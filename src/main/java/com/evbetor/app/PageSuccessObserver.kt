/*
 * Watches a work item and passes the popup config to the activity once the work has succeeded.
 */
package com.evbetor.app

import androidx.lifecycle.Observer
import androidx.work.WorkInfo.State
import androidx.work.WorkInfo

class PageSuccessObserver(
    val activity: BaseActivity,
    val page: String
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null value, or any state other than SUCCEEDED, does nothing.
        if ((value as WorkInfo?)?.state == State.SUCCEEDED) {
            // Skipped when this static value is null.
            com.facebook.appevents.cloudbridge.ActionPopupConfig.b?.let {
                activity.handlePageEvent(page, it)
            }
        }
    }
}
