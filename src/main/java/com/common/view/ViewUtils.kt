package com.common.view

import android.content.Context
import android.widget.Toast

/** Toast helpers. */
object ViewUtils {
    /** Shows the message briefly; nothing without a context. */
    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) {
        if (context == null) return
        Toast.makeText(context.applicationContext, message ?: "", Toast.LENGTH_SHORT).show()
    }
}
