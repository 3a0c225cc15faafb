package androidx.recyclerview.widget

import android.graphics.Rect
import android.view.View

/** RecyclerView.State under its shrunk name. */
typealias f2_2 = RecyclerView.State

/**
 * RecyclerView.ItemDecoration under its shrunk name: c is getItemOffsets (default: no offsets).
 */
abstract class m1_2 : RecyclerView.ItemDecoration() {

    open fun c(outRect: Rect, view: View, parent: RecyclerView, state: f2_2) {
        super.getItemOffsets(outRect, view, parent, state)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        c(outRect, view, parent, state)
    }
}
