package com.mirotro.academy.util

import android.content.res.Resources

/** Display density helpers. */
object DensityUtils {
    /** This many dp in pixels on the current display. */
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
