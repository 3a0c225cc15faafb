/*
 * Bundles a white, anti-aliased, dithered paint, which gets a solid blur mask when blurRadius is
 * positive, with a highlight rectangle and a lazily created path.
 */
package group.deny.highlight.shape

import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

open class HighlightShape(blurRadius: Float) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        color = Color.WHITE
    }

    var highlightRect: RectF? = null

    init {
        if (blurRadius > 0) {
            paint.maskFilter = BlurMaskFilter(
                blurRadius,
                BlurMaskFilter.Blur.SOLID
            )
        }
    }

    /**
     * The base version always throws NullPointerException, so callers need a subclass that
     * overrides it.
     */
    open fun updateRect(rect: RectF): Unit = throw NullPointerException()

    val pathLazy = lazy { Path() }
}
