/*
 * Covers the activity's window with a translucent mask and places a tips view beside an anchor
 * view. A caller sets a HighlightParameter through highlight or one of its two aliases, then calls
 * show. show attaches the mask to the decor view and the tips view to the mask, and placement
 * waits for a layout pass so the tips view's size is known. dismiss empties the mask and detaches
 * it; the mask's touch and back-key handling both call dismiss.
 */
package group.deny.highlight

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import highlight.Constraints
import highlight.HighlightParameter

/**
 * Shows a tips view next to a view of the activity, over a mask that covers the window: a tap on
 * the mask (or back, when intercepted) dismisses it. The mask draws no cut-out around the
 * highlighted view; every caller turns highlighting off.
 */
class HighlightHandler(private val activity: Activity) {

    val highlightView = HighlightView(this, activity)
    val controller: HighlightHandler get() = this
    /** Whether a tap on the mask removes it. */
    var autoRemove = true
    private var parameter: HighlightParameter? = null

    fun highlight(block: () -> HighlightParameter): HighlightHandler {
        parameter = block()
        return this
    }

    fun setHighlightParameter(block: () -> HighlightParameter) = highlight(block)

    fun addHighlight(block: () -> HighlightParameter) = highlight(block)

    fun show() {
        val root = activity.window.decorView as ViewGroup
        if (highlightView.parent == null) {
            root.addView(highlightView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // The mask is attached before these checks, so it still shows, and can still be tapped
        // away, when no parameter or tips view is set.
        val p = parameter ?: return
        val tips = p.tipsView ?: return
        (tips.parent as? ViewGroup)?.removeView(tips)
        highlightView.addView(tips, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        highlightView.requestFocus()
        // Posting waits until the tips view is measured, since place reads its width and height.
        tips.post { place(p, tips) }
    }

    private fun place(p: HighlightParameter, tips: View) {
        val anchor = p.highLightView ?: return
        val a = IntArray(2)
        val m = IntArray(2)
        anchor.getLocationInWindow(a)
        highlightView.getLocationInWindow(m)
        // The anchor's position relative to the mask comes from the two window positions. For
        // example, an anchor at (40, 300) over a mask at (0, 0) gives left 40 and top 300.
        val left = a[0] - m[0]
        val top = a[1] - m[1]
        var x = left
        var y = top + anchor.height
        // A later constraint on the same axis overwrites an earlier one. A positive edge puts the
        // tips below the anchor, or right-aligned with it; otherwise the tips go above it, or
        // left-aligned.
        for (c in p.constraints) {
            if (c.vertical) {
                y = if (c.edge > 0) top + anchor.height else top - tips.height
            } else {
                x = if (c.edge > 0) left + anchor.width - tips.width else left
            }
        }
        val offset = p.marginOffset
        // Start and top offsets push the tips right and down; end and bottom offsets pull it back.
        tips.translationX = (x + offset.start - offset.end).toFloat()
        tips.translationY = (y + offset.top - offset.bottom).toFloat()
    }

    fun dismiss() {
        highlightView.removeAllViews()
        (highlightView.parent as? ViewGroup)?.removeView(highlightView)
    }

    fun remove() = dismiss()
}

typealias HighlightController = HighlightHandler

/** The mask the tips view is shown on. */
@SuppressLint("ViewConstructor")
class HighlightView(private val handler: HighlightHandler, activity: Activity) : FrameLayout(activity) {
    var enableHighlight = true
    var interceptBackPressed = false
    val maskContainer: HighlightView get() = this

    init {
        setBackgroundColor(Color.parseColor("#99000000"))
        isFocusableInTouchMode = true
        isClickable = true
    }

    fun show() = handler.show()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch is consumed, so views under the mask get none, and only the lift of the
        // finger dismisses.
        if (event.action == MotionEvent.ACTION_UP && handler.autoRemove) handler.dismiss()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (interceptBackPressed && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) handler.dismiss()
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
