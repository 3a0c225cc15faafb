package com.evbetor.app.ext

import android.content.Context
import android.widget.Toast
import com.evbetor.app.util.AppUtils

/** dp in pixels on this device. */
fun dpToPixel(dp: Int): Int = AppUtils.dpToPx(dp)

/** Shows a failed request's message as a short toast; nothing when there is no context. */
fun handleError(context: Context?, message: String) {
    if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
