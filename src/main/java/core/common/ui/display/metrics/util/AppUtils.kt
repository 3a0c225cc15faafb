package core.common.ui.display.metrics.util

import android.content.res.Resources

/** Display size helpers. */
object AppUtils {
    /** This many dp in pixels on the current display. */
    @JvmStatic
    fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
