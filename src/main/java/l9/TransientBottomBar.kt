package l9

import android.view.View
import android.view.ViewGroup

/**
 * Shrunk transient bottom bar (Snackbar-like): keeps its [view] clear of the system bars; [m], [n]
 * and [o] are the bottom, left and right window insets that [e] adds to the view's margins.
 */
open class TransientBottomBar(@JvmField val view: View) {
    @JvmField var m = 0
    @JvmField var n = 0
    @JvmField var o = 0

    private var baseMargins: IntArray? = null

    fun e() {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val base = baseMargins ?: intArrayOf(params.bottomMargin, params.leftMargin, params.rightMargin).also { baseMargins = it }
        params.bottomMargin = base[0] + m
        params.leftMargin = base[1] + n
        params.rightMargin = base[2] + o
        view.requestLayout()
    }
}
