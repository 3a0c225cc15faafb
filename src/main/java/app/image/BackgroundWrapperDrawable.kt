/*
 * Fills the drawable's bounds with one background Paint, then gives the optional wrapped drawable
 * the same bounds and draws it on top. Alpha and color filter changes are applied to the
 * background paint, and each change triggers a redraw.
 */
package app.image

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class BackgroundWrapperDrawable(private val wrappedDrawable: Drawable?) : Drawable() {

    // 用于绘制背景的Paint
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00000000") // 设置背景颜色
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        //  绘制背景
        val bounds = bounds
        val backgroundRect = RectF(bounds)
        // Both corner radii are zero, so this fills a plain rectangle.
        canvas.drawRoundRect(backgroundRect, 0f, 0f, backgroundPaint)

        //  绘制原始的 Drawable
        wrappedDrawable?.setBounds(
            getBounds().left,
            getBounds().top,
            getBounds().right,
            getBounds().bottom
        )
        // The wrapped drawable gets new bounds on every draw, so it follows this drawable's size
        // without a separate bounds-change override.
        wrappedDrawable?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DeprecatedCallableAddReplaceWith")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
