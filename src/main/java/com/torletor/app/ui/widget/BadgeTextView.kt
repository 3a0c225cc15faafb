package com.torletor.app.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that paints a rounded rectangle in a chosen color behind its text. The rectangle fills
 * the measured size with a 4-pixel corner radius.
 */
class BadgeTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    private var color: Int = Color.BLACK
    val badgePaint = Paint()
    val path = Path()

    override fun onDraw(canvas: Canvas) {
        // The background is forced transparent so that only the painted rectangle shows. The
        // rectangle is drawn before super.onDraw(), so the text lands on top.
        setBackgroundColor(Color.TRANSPARENT)
        badgePaint.color = color

        canvas.drawRoundRect(
            0F,
            0F,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            4F,
            4F,
            badgePaint
        )

        super.onDraw(canvas)
    }

    fun setColor(color: Int) {
        this.color = color
        // postInvalidate() lets the color be set from off the main thread.
        postInvalidate()
    }
}
