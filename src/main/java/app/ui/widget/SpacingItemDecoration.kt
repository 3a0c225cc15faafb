/*
 * Computes item offsets for vertical and horizontal GridLayoutManager and for both orientations of
 * LinearLayoutManager. The constructor reads edge and gap from spacing. Each branch mixes these
 * with fixed 20 dp and 12 dp amounts, converts dp with AppUtils.dpToPxFloat, and truncates to
 * whole pixels.
 */
package app.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.core.view.ItemSpacing
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils

class SpacingItemDecoration(
    spacing: ItemSpacing
) : RecyclerView.ItemDecoration() {
    val edge: Int
    val gap: Int


    /**
     * Both values are read once here, so the decoration keeps what spacing held at construction.
     */
    init {
        edge = spacing.a
        gap = spacing.b
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val adapter = parent.adapter
        val itemCount = adapter?.itemCount ?: 0
        // GridLayoutManager extends LinearLayoutManager, so the grid test must come first or grids
        // would fall into the linear branch.
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager
            if (gridLayoutManager.orientation == RecyclerView.VERTICAL) {
                val spanCount = gridLayoutManager.spanCount
                val position = parent.getChildAdapterPosition(view)
                val column = position % spanCount
                // The outer inset is two separately truncated 20 dp conversions, e.g. 60 + 60 =
                // 120 px at density 3. The same split formula as a vertical grid then spreads it
                // with the 12 dp gap.
                val spcHeaderFooter =
                    (AppUtils.dpToPxFloat(20f).toInt() + AppUtils.dpToPxFloat(20f).toInt()).toFloat()
                val spcVertical = AppUtils.dpToPxFloat(12f)
                val totalSpacing = spcVertical * (spanCount - 1) + spcHeaderFooter * 2
                val itemWidth = totalSpacing / spanCount
                val spcLine = spcVertical - itemWidth
                outRect.left = (column * spcLine + spcHeaderFooter).toInt()
                outRect.right = ((column + 1) * totalSpacing / spanCount - column * spcVertical - spcHeaderFooter).toInt()
                if (position < spanCount) { // top edge
                    outRect.top = AppUtils.dpToPxFloat(edge.toFloat()).toInt()
                } else {
                    outRect.top = AppUtils.dpToPxFloat(gap.toFloat()).toInt()
                }
                // With 7 items and 3 columns, 7 / 3 = 2 gives a threshold of 3, so positions 3 to
                // 6 take the 0 dp bottom. With fewer items than columns, the threshold is negative
                // and every item takes it.
                if (position >= spanCount * (itemCount / spanCount - 1)
                ) { // bottom edge
                    outRect.bottom = AppUtils.dpToPxFloat(0f).toInt()
                }
            } else {
                val spanCount = gridLayoutManager.spanCount
                val position = parent.getChildAdapterPosition(view)
                val column = position % spanCount
                // Here spans stack vertically, so the split goes to top and bottom, and the outer
                // inset is counted once rather than twice. With 2 spans, edge 10 px and gap 4 px:
                // total 14, share 7. Span 0 gets top 10 and bottom -3, and span 1 gets top 7 and
                // bottom 0. Only the top border receives edge, and the touching sides still sum to
                // 4.
                val spcHeaderFooter =
                    AppUtils.dpToPxFloat(edge.toFloat()) + AppUtils.dpToPxFloat(0f)
                val spcVertical = AppUtils.dpToPxFloat(gap.toFloat())
                val totalSpacing = spcVertical * (spanCount - 1) + spcHeaderFooter
                val itemWidth = totalSpacing / spanCount
                val spcLine = spcVertical - itemWidth
                outRect.top = (column * spcLine + spcHeaderFooter).toInt()
                outRect.bottom = ((column + 1) * totalSpacing/spanCount - column * spcVertical - spcHeaderFooter).toInt()
                // The first spanCount positions form the first column here, so left gets the
                // larger 20 dp inset.
                if (position < spanCount) { // top edge
                    outRect.left = AppUtils.dpToPxFloat(20f).toInt()
                } else {
                    outRect.left = AppUtils.dpToPxFloat(12f).toInt()
                }
                if (position >= spanCount * ((itemCount - 1) / spanCount)) { // bottom edge
                    outRect.right = AppUtils.dpToPxFloat(20f).toInt()
                }
            }
        } else if (layoutManager is LinearLayoutManager) {
            val position = parent.getChildAdapterPosition(view)
            when (layoutManager.orientation) {
                RecyclerView.HORIZONTAL -> {
                    if (position == 0) { // first
                        outRect.left = AppUtils.dpToPxFloat(20f).toInt()
                    } else {
                        // Each neighbour takes half of the truncated 12 dp, so touching sides add
                        // up to roughly one gap. At 33 px, that is 16 + 16 = 32.
                        outRect.left = AppUtils.dpToPxFloat(12f).toInt() / 2
                    }
                    if (position == itemCount - 1) { // last
                        outRect.right = AppUtils.dpToPxFloat(20f).toInt()
                    } else {
                        outRect.right = AppUtils.dpToPxFloat(12f).toInt() / 2
                    }
                    outRect.top = AppUtils.dpToPxFloat(edge.toFloat()).toInt()
                    outRect.bottom = AppUtils.dpToPxFloat(0f).toInt()
                }

                RecyclerView.VERTICAL -> {
                    outRect.left = AppUtils.dpToPxFloat(20f).toInt()
                    outRect.right = AppUtils.dpToPxFloat(20f).toInt()
                    if (position == 0) { // first
                        outRect.top = AppUtils.dpToPxFloat(edge.toFloat()).toInt()
                    } else {
                        // As in the horizontal case, each item takes half of gap on each shared
                        // side, and only the first item's top uses edge.
                        outRect.top = AppUtils.dpToPxFloat(gap.toFloat()).toInt() / 2
                    }
                    if (position == itemCount - 1) { // last
                        outRect.bottom = AppUtils.dpToPxFloat(0f).toInt()
                    } else {
                        outRect.bottom = AppUtils.dpToPxFloat(gap.toFloat()).toInt() / 2
                    }
                }
            }
        }
    }
}
