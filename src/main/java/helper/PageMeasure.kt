package helper

import android.content.res.Resources

/**
 * The reader page's base spacing, given in dp ([spacingDp]).
 */
class PageMeasure(val spacingDp: Int) {
    /** The spacing in pixels. */
    fun spacing(): Float = spacingDp * Resources.getSystem().displayMetrics.density
}
