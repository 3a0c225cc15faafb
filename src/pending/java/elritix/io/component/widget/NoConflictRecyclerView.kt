package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A RecyclerView inside a scrolling parent: a mostly horizontal move keeps the touch here, a
 * mostly vertical one lets the parent take it. lastX/lastY hold the previous touch point.
 */
class NoConflictRecyclerView(context: Context, attrs: AttributeSet?, defStyle: Int) : RecyclerView(context, attrs, defStyle) {
    var lastX = 0
    var lastY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> parent?.requestDisallowInterceptTouchEvent(abs(x - lastX) >= abs(y - lastY))
        }
        lastX = x
        lastY = y
        return super.dispatchTouchEvent(ev)
    }
}
