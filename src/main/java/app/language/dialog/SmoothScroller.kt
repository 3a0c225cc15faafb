package app.language.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls its target position to the middle of the list: the view's centre is brought onto the
 * list's centre. reverseLayout tells whether the list runs backwards (it does not change where
 * the centre is).
 */
class SmoothScroller(context: Context, val reverseLayout: Boolean) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
}
