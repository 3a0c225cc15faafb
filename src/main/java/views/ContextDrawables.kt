package views

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** Hit tests on view trees by window-relative or parent-relative touch points. */
object ContextDrawables {

    /** The deepest visible view under the raw (window) point [x], [y], or null when none is. */
    @JvmStatic
    fun findViewAt(root: View, x: Int, y: Int): View? {
        if (root.visibility != View.VISIBLE) return null
        val location = IntArray(2)
        root.getLocationInWindow(location)
        val bounds = Rect(location[0], location[1], location[0] + root.width, location[1] + root.height)
        if (!bounds.contains(x, y)) return null
        if (root is ViewGroup) {
            for (i in root.childCount - 1 downTo 0) {
                findViewAt(root.getChildAt(i), x, y)?.let { return it }
            }
        }
        return root
    }

    /** The topmost visible child of [parent] under the point [x], [y] given in parent coordinates. */
    @JvmStatic
    fun findChildViewUnder(parent: ViewGroup, x: Int, y: Int): View? {
        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (child.visibility == View.VISIBLE && x >= child.left && x < child.right && y >= child.top && y < child.bottom) {
                return child
            }
        }
        return null
    }
}
