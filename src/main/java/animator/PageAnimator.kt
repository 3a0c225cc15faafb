package animator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

/**
 * A page-turn effect. drawPages draws [first] moved by the drag offset over or beside [second]
 * (null when only the current page shows).
 */
abstract class PageAnimator {
    var matrix: Matrix? = null

    abstract fun drawPages(canvas: Canvas, first: Bitmap, second: Bitmap?, x: Float, y: Float, moving: Boolean)

    /** How far past the page edge a flip scrolls. */
    open fun extraScrollDistance(): Int = 0

    fun v(): Int = extraScrollDistance()
}
