package app.image

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint

/**
 * The battery sign in the reader's footer: an outline with a fill for [level] (0 to 100), drawn
 * in [paint]'s colour at the page's bottom-right corner.
 */
class BatteryDrawable {
    var level: Int = 100
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var fill = 1f
    private val density = Resources.getSystem().displayMetrics.density

    fun invalidateSelf() {
        fill = level.coerceIn(0, 100) / 100f
    }

    fun draw(canvas: Canvas) {
        val w = 22 * density
        val h = 11 * density
        val right = canvas.width - 16 * density
        val bottom = canvas.height - 8 * density
        val left = right - w
        val top = bottom - h
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        canvas.drawRect(left, top, right, bottom, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(right, top + h / 3, right + 2 * density, bottom - h / 3, paint)
        canvas.drawRect(left + 2 * density, top + 2 * density, left + 2 * density + (w - 4 * density) * fill, bottom - 2 * density, paint)
    }
}
