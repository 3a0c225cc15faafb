package com.evbetor.app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Keeps a web page above the soft keyboard in a full-screen window, where adjustResize does not
 * work: on every layout the content's height follows the visible part of the window. The owner
 * adds [callback] to [observer] while resumed and clears the fields when its view goes.
 */
class AndroidBugFixer(activity: Activity) {

    @JvmField
    var rootView: View? = activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)

    /** The content's layout params, whose height is adjusted. */
    @JvmField
    var listener: ViewGroup.LayoutParams? = rootView?.layoutParams

    @JvmField
    var observer: ViewTreeObserver? = rootView?.viewTreeObserver

    private var usableHeightPrevious = 0

    @JvmField
    val callback = ViewTreeObserver.OnGlobalLayoutListener { resizeContent() }

    private fun resizeContent() {
        val view = rootView ?: return
        val params = listener ?: return
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val usableHeight = frame.bottom - frame.top
        if (usableHeight == usableHeightPrevious) return
        val fullHeight = view.rootView.height
        val keyboardHeight = fullHeight - usableHeight
        // More than a quarter of the screen hidden means the keyboard is up.
        params.height = if (keyboardHeight > fullHeight / 4) fullHeight - keyboardHeight else fullHeight
        view.requestLayout()
        usableHeightPrevious = usableHeight
    }
}
