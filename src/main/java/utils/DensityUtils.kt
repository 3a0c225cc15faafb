package utils

import android.content.res.Resources

/** Display density helpers. */
object DensityUtils {
    /** This many dp in pixels on the current display. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** This many dp in whole pixels on the current display, rounded. */
    @JvmStatic
    fun dpToPxInt(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
