/*
 * Sets item offsets for a GridLayoutManager so the outer columns get one inset and inner gaps
 * another, while every cell keeps an equal share of the horizontal spacing. All five values from
 * spacing are treated as dp and converted with AppUtils.dpToPxFloat. Rows are told apart by
 * adapter position: the first row gets its own top inset and the last row a bottom inset.
 */
package app.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.w2_2
import app.util3.AppUtils

class GridSpacingDecoration(
    val spacing: w2_2
) : RecyclerView.ItemDecoration() {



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
        // Only grids get offsets. For any other layout manager the rect stays as the superclass
        // set it.
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager
            val spanCount = gridLayoutManager.spanCount
            val position = parent.getChildAdapterPosition(view)
            // Deriving the column as position % spanCount matches the grid only when every item
            // takes one span.
            val column = position % spanCount
            val spcHeaderFooter = AppUtils.dpToPxFloat(spacing.a.toFloat())
            val spcVertical = AppUtils.dpToPxFloat(spacing.d.toFloat())

            // With 2 columns, a 10 px outer inset and a 4 px gap: total 24, share 12. Column 0
            // gets left 10 and right 2, and column 1 gets left 2 and right 10. Each column's
            // offsets sum to 12, and the touching sides add up to the 4 px gap. Fractional results
            // are truncated toward zero by toInt.
            val totalSpacing = (spcVertical * (spanCount - 1)) + (spcHeaderFooter * 2)
            val itemWidth = totalSpacing/spanCount.toFloat()

            val spcLine = spcVertical - itemWidth

            outRect.left = (column * spcLine + spcHeaderFooter).toInt()
            outRect.right = ((column + 1) * totalSpacing/spanCount - column * spcVertical - spcHeaderFooter).toInt()

            // The first spanCount positions form the top row.
            if ( position < spanCount) { // top edge
                outRect.top = AppUtils.dpToPxFloat(spacing.b.toFloat()).toInt()
            } else {
                outRect.top = AppUtils.dpToPxFloat(spacing.e.toFloat()).toInt()
            }
            // With 7 items and 3 columns the threshold is 6, so only position 6 gets this inset. With
            // fewer items than columns the threshold is 0 and every item gets it.
            if (position >= spanCount * ((itemCount - 1)/spanCount)) { // bottom edge
                outRect.bottom = AppUtils.dpToPxFloat(spacing.c.toFloat()).toInt()
            }
        }
    }
}
