/*
 * Image view with two tap zones, cancel and confirm, stored as rectangles in fractions of the
 * view's width and height. Until setClickAreas is called, every touch goes to the normal image
 * view handling.
 */
package com.evbetor.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class AreaClickView @JvmOverloads constructor(
    context: Context, set: AttributeSet?
) : AppCompatImageView(context, set) {
    private var listener: AreaClickListener? = null
    private var cancelArea: RectF? = null
    private var confirmArea: RectF? = null

    /**
     * Each array is read as left, top, right, bottom and needs at least four entries.
     */
    fun setClickAreas(listener: AreaClickListener, cancelArea: FloatArray, confirmArea: FloatArray) {
        this.listener = listener
        this.cancelArea = RectF(cancelArea[0], cancelArea[1], cancelArea[2], cancelArea[3])
        this.confirmArea = RectF(confirmArea[0], confirmArea[1], confirmArea[2], confirmArea[3])
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            // Areas are given as fractions of the view size
            val rx = x / width
            // For example, a tap at (50, 80) in a 200 by 100 view checks the point (0.25, 0.8).
            val ry = y / height
            // The cancel zone is tested first, so where the two zones overlap the tap counts as
            // cancel.
            if (cancelArea?.contains(rx, ry) == true) {
                listener?.onCancelClick()
                return true
            }
            if (confirmArea?.contains(rx, ry) == true) {
                listener?.onConfirmClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
