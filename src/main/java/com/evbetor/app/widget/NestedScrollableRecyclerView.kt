/*
 * RecyclerView that, nested at any depth inside a ViewPager2, decides for each gesture whether its
 * ancestors may intercept touches. It acts only when the list itself can scroll along the pager's
 * orientation. On down it blocks interception. Once a move passes the touch slop, it either hands
 * the gesture back or locks it to the list for the rest of the gesture.
 */
package com.evbetor.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class NestedScrollableRecyclerView : RecyclerView {

    private val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var touchX = 0f
    private var touchY = 0f

    /**
     * Set when a move is claimed by the list and held until the next down event.
     */
    private var scrollLocked = false

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Walks up the parents on every call and is null when no ViewPager2 is above.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent
            while (v != null && v !is ViewPager2) {
                v = v.parent
            }
            return v as? ViewPager2
        }

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        // The list handles the event first; the code below only changes interception, and the
        // result is returned unchanged.
        val r = super.dispatchTouchEvent(e)
        parentViewPager?.let { vp ->
            val orientation = vp.orientation
            if (canScrollOrientation(orientation, -1f) ||
                canScrollOrientation(orientation, 1f)
            ) {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    touchX = e.x
                    touchY = e.y
                    scrollLocked = false
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (e.action == MotionEvent.ACTION_MOVE) {
                    val dx = e.x - touchX
                    val dy = e.y - touchY
                    val horizontal = 0 == orientation

                    var x = dx
                    var y = dy

                    // Movement along the pager's orientation is weighted by half
                    x *= if (horizontal) .5f else 1f
                    y *= if (horizontal) 1f else .5f

                    val absDx = Math.abs(x)
                    val absDy = Math.abs(y)
                    if (absDx > scaledTouchSlop || absDy > scaledTouchSlop) {
                        // Example for a horizontal pager: dx 40 and dy 30 weigh as 20 and 30, so
                        // the move counts as across the pager and interception is allowed again.
                        if (!scrollLocked && horizontal == absDy > absDx) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else if (!scrollLocked &&
                            canScrollOrientation(orientation, if (horizontal) dx else dy)
                        ) {
                            // Along the pager's axis, a list that can still scroll in that
                            // direction keeps the gesture until the next down.
                            scrollLocked = true
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // At the list's edge, interception is allowed again so the pager can
                            // take the swipe.
                            if (!scrollLocked) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }
        return r
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    /**
     * dir is finger movement, so its sign is flipped: a move right (dx > 0) asks
     * canScrollHorizontally(-1), whether the list can scroll left.
     */
    fun canScrollOrientation(orientation: Int, dir: Float): Boolean {
        val d = -Math.signum(dir).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL ->
                canScrollHorizontally(d)
            ViewPager2.ORIENTATION_VERTICAL ->
                canScrollVertically(d)
            else ->
                throw IllegalArgumentException()
        }
    }
}
