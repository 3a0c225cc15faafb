package tools.android.view.util.display.density

import android.content.res.Resources

/** Display density helpers. */
object DensityUtils {
    /** This many dp in whole pixels on the current display, rounded. */
    @JvmStatic
    fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
