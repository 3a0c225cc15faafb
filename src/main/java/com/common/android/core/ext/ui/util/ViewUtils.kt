package com.common.android.core.ext.ui.util

import android.content.Context
import android.widget.Toast

/** Toast helpers: [currentToast] is the toast last shown, so a new one can replace it. */
object ViewUtils {
    @JvmField
    var currentToast: Toast? = null

    /** Whether this is the oversea (Google Play) build; it is. */
    @JvmStatic
    fun isOversea(context: Context): Boolean = true

    /** Shows the message briefly, replacing the toast still showing. */
    @JvmStatic
    fun toast(context: Context, message: CharSequence?) {
        currentToast?.cancel()
        currentToast = Toast.makeText(context.applicationContext, message ?: "", Toast.LENGTH_SHORT)
        currentToast?.show()
    }
}
