package com.torletor.app.ads

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The one manager the home screen attaches to its lifecycle; it keeps the application context
 * (never an activity) for the ad triggers.
 */
class LiveTriggerManager private constructor() : DefaultLifecycleObserver {
    var context: Context? = null

    companion object {
        @JvmStatic
        val instance: LiveTriggerManager by lazy { LiveTriggerManager() }
    }
}
