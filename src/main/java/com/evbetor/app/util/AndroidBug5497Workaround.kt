/*
 * Resizes the activity's content view so it ends at the bottom of the window's visible frame after
 * each global layout, so a shown soft keyboard shrinks the page instead of covering it.
 * Construction takes android.R.id.content and its first child. resume adds the listener to that
 * child's ViewTreeObserver and pause removes it, so the two calls go in pairs.
 */
package com.evbetor.app.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * Android Bug 5497 Workaround
 *
 * 解决Android`键盘遮挡`问题BUG
 *
 */
class AndroidBug5497Workaround(activity: Activity) {
    private var contentParent: ViewGroup? = activity.findViewById<View>(android.R.id.content) as ViewGroup
    private var contentChild: View? = contentParent?.getChildAt(0)
    /**
     * Throws if content has no child or the child's params are not FrameLayout params; the height
     * is written into this same object.
     */
    private val contentLayoutParams: FrameLayout.LayoutParams = contentChild!!.layoutParams as FrameLayout.LayoutParams
    private val visibleFrame = Rect()
    /**
     * Starts at 0, so the first layout pass always applies the frame bottom.
     */
    private var previousBottom: Int = 0
    private val layoutListener: () -> Unit = {
        contentParent?.getWindowVisibleDisplayFrame(visibleFrame)
        visibleFrame.bottom.let {
            if (it != previousBottom) {
                // 如果两次高度不一致
                contentLayoutParams.height = it
                // Laying out directly shows the new bounds at once; requestLayout makes the parent
                // keep the height on later passes.
                contentChild?.layout(visibleFrame.left, visibleFrame.top, visibleFrame.right, it)
                contentChild?.requestLayout()
                // 将新的view的可见高度保存
                previousBottom = it
            }
        }
    }
    private var treeObserver: ViewTreeObserver? = null

    /** The owner clears these when its view goes, so nothing here keeps the activity. */
    var activity: Activity? = activity
    /**
     * Setting this changes which view later passes resize and which observer resume uses, while
     * contentLayoutParams stays those of the first child.
     */
    var contentView: View?
        get() = contentChild
        set(value) {
            contentChild = value
        }
    var layoutParams: FrameLayout.LayoutParams? = contentLayoutParams

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { layoutListener() }

    /** Follows the keyboard while the page is shown. */
    fun resume() {
        treeObserver = contentChild?.viewTreeObserver?.also { it.addOnGlobalLayoutListener(globalLayoutListener) }
    }

    fun pause() {
        // Checks isAlive because removing from a dead observer throws IllegalStateException.
        treeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(globalLayoutListener)
        treeObserver = null
    }

}
