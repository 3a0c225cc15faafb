package com.elritix.analytics.event

import android.util.Log

/** Records an analytics event of a user with its properties. */
object Analytics {
    @JvmStatic
    fun logEvent(name: String, userId: Any?, properties: Map<String, String>) {
        Log.d("Analytics", "$name user=$userId $properties")
    }
}
