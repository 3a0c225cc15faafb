package density

import android.content.res.Resources

/** Display density helpers. */
object DensityUtils {
    /** This many dp in pixels on the current display. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
