package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal RecyclerView inside scrolling parents: once a drag is more horizontal than
 * vertical, the parents stop intercepting it. lastX and lastY hold the previous touch point.
 */
class NoConflictRecyclerView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    RecyclerView(context, attrs, defStyle) {
    var lastX = 0
    var lastY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE ->
                parent?.requestDisallowInterceptTouchEvent(Math.abs(x - lastX) >= Math.abs(y - lastY))
        }
        lastX = x
        lastY = y
        return super.dispatchTouchEvent(ev)
    }

    /** scrollToPosition under its shrunk name. */
    fun r0(position: Int) = scrollToPosition(position)
}
