/*
 * When an update finishes downloading, shows a snackbar that stays until dismissed; its install
 * action goes through ClickHandler kind 2, which completes the update through the activity's
 * appUpdateManager.
 */
package com.evbetor.app.ui

import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.mirotro.academy.R

class AppUpdateSnackbar(val activity: MainActivity) :
    InAppUpdateLifecycle(activity) {
    override fun onUpdateDownloaded() {
        val message = activity.getString(R.string.in_app_update_desc)
        // Anchors to the decor view when main_home_container is not in the current layout.
        Snackbar
            .make(
                activity.findViewById<View>(R.id.main_home_container)
                    ?: activity.window.decorView,
                message,
                Snackbar.LENGTH_INDEFINITE,
            ).apply {
                setAction(activity.getString(R.string.in_app_update_install), ClickHandler(activity, 2))
                val actionColor = Color.parseColor("#FFB2B4C1")
                setActionTextColor(actionColor)
            }.show()
    }
}
