package group.deny.app.reader

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * The frame drawn around the book cover page: a thin brown outline.
 */
fun createDecorationImage(context: Context): Drawable = GradientDrawable().apply {
    setColor(Color.TRANSPARENT)
    setStroke((context.resources.displayMetrics.density * 1.5f).toInt(), Color.parseColor("#854E1C"))
}
