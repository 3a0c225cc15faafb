/*
 * Routes gesture callbacks for four widget types through one listener, where kind decides how
 * target is cast and handled in each callback. Kinds 1 and 3 claim onDown and turn a confirmed
 * single tap into an item click on the child under the finger. Kind 0 forwards long presses to its
 * view model's listener, and kind 2 turns near-still scrolls into throttled clicks. Every other
 * pairing of kind and callback falls back to the SimpleOnGestureListener default. target must
 * really be the type its kind names, or the cast throws ClassCastException.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent

import kotlin.math.abs

import views.ContextDrawables

import elritix.io.component.widget.FlowLayout
import elritix.io.component.widget.GestureWebView
import elritix.io.component.widget.GridFlowLayout

// kind tells what target is: 0 ExternalWebTitleViewModel, 1 FlowLayout, 2 GestureWebView, 3 GridFlowLayout
class WidgetGestureListener(
    private val target: Any,
    private val kind: Int
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        return when (kind) {
            // Returning true marks the down event as handled for these two layouts, where the
            // default would return false.
            1 -> true
            3 -> true
            else -> super.onDown(e)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return when (kind) {
            0 -> {
                // The cast only checks target's type; kind 0 never handles the fling itself.
                target as ExternalWebTitleViewModel
                false
            }
            else -> super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (kind) {
            1 -> {
                target as FlowLayout
                val childView = ContextDrawables.findChildViewUnder(target, e.x.toInt(), e.y.toInt())
                if (childView != null && target.itemClickListener != null) {
                    // The position passed is the child's index in the layout, taken from
                    // indexOfChild.
                    target.itemClickListener!!.onItemClick(target, childView, target.indexOfChild(childView))
                    true
                } else {
                    // A tap on empty space, or one made with no listener set, is left to the
                    // default.
                    super.onSingleTapConfirmed(e)
                }
            }

            3 -> {
                target as GridFlowLayout
                val childView = ContextDrawables.findChildViewUnder(target, e.x.toInt(), e.y.toInt())
                if (childView != null && target.itemListener != null) {
                    target.itemListener!!.onItemClick(target, childView, target.indexOfChild(childView))
                    true
                } else {
                    super.onSingleTapConfirmed(e)
                }
            }

            else -> super.onSingleTapConfirmed(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            0 -> {
                val viewModel = target as ExternalWebTitleViewModel
                viewModel.longClickListener?.onLongClick(viewModel.contentView())
            }
            else -> super.onLongPress(e)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return when (kind) {
            2 -> {
                target as GestureWebView
                // 检查移动距离是否在点击阈值内
                if (abs(distanceX) < target.tapSlop && abs(distanceY) < target.tapSlop) {
                    // Clicks are throttled to one per 1000 ms. With lastTouchTime at 5000, a small
                    // scroll at 5600 does nothing, and one at 6200 clicks and stores 6200.
                    if (System.currentTimeMillis() - target.lastTouchTime > 1000) {
                        target.performClick()
                        target.lastTouchTime = System.currentTimeMillis()
                    }
                    // Small moves report true even when the throttle skips the click.
                    true
                } else {
                    super.onScroll(e1, e2, distanceX, distanceY)
                }
            }
            else -> super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
}
