/*
 * Scales dp by system density, unrounded: 2.5f at density 3 gives 7.5f.
 */
package units

import android.content.res.Resources

object Dimensions {
    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
