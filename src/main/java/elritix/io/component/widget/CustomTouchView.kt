/*
 * While its first child is visible, passes each touch directly to that child when touchEnabled is
 * set, and gives the child a long-press listener with haptic feedback turned off. Every event also
 * goes through the normal FrameLayout dispatch.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import app.preview.ImageLongPressListener

class CustomTouchView(context: Context, attributes: AttributeSet) : FrameLayout(context, attributes) {
    @JvmField
    var touchEnabled = true

    companion object {
        const val defaultValue = 0
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Needs at least one child, and the long-press setup is applied again on every event.
        val view = getChildAt(0)
        if (view.visibility == VISIBLE) {
            if (touchEnabled) {
                getChildAt(0).dispatchTouchEvent(ev)
            }

            getChildAt(0).apply {
                isLongClickable = true
                isHapticFeedbackEnabled = false
                setOnLongClickListener(ImageLongPressListener(1))
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setTouchEnable(enable: Boolean) {
        touchEnabled = enable
    }
}
