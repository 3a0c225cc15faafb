package com.evbetor.app.util

import android.view.View

/** View helpers. */
object ViewUtils {
    /** Makes the view take taps or not. */
    @JvmStatic
    fun setClickable(view: View, clickable: Boolean) {
        view.isClickable = clickable
    }
}
