/*
 * Applies status-bar styling to each activity as it starts and, when an activity comes back to the
 * foreground, asks it to schedule the "APP" page's dialogs. The last resumed activity and the
 * latest pause time are the shared state that onActivityResumed compares against.
 */
package com.evbetor.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.mirotro.academy.R
import statusbar.StatusBarHelper

class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {
    private var currentActivity: Activity? = null
    private var pausedAtMillis: Long = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        val statusBarAttrs = intArrayOf(android.R.attr.windowTranslucentStatus)
        // The typed array is recycled right after reading index 0, the only attribute requested.
        val tArr = activity.theme.obtainStyledAttributes(statusBarAttrs)
        val statusBarTranslucent = tArr.getBoolean(0, false)
        tArr.recycle()

        if (statusBarTranslucent) {
            StatusBarHelper.setTranslucent(activity.window)
        }

        if (activity.resources.getBoolean(R.bool.app_theme_light)) {
            StatusBarHelper.setLightMode(activity.window, true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Fires only when the same activity resumes with no other resume in between, more than 100
        // ms after the latest pause: paused at 1000 and resumed at 1050 does nothing, resumed at
        // 1200 schedules.
        if (currentActivity == activity && System.currentTimeMillis() - pausedAtMillis > 100 && activity is ActionDialogHost) {
            (activity as BaseActivity).scheduleActionDialog("APP")
        }

        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        pausedAtMillis = System.currentTimeMillis()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
    }
}
