/*
 * Gives RecyclerView grid items offsets so that every column gets the same total horizontal inset
 * from the outer side margins and inner spacing. The first row and later rows take separate top
 * margins, and only the last row gets a bottom margin. Builder holds these values, which toPx
 * converts on each call, and layouts other than a grid keep the default offsets.
 */
package elritix.io.component.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.util.ui.res.ext.toPx

class GridSpacingItemDecoration private constructor(private val config: Builder) :
    RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
      state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    val layoutManager = parent.layoutManager
    val itemCount = parent.adapter?.itemCount ?: 0
    if (layoutManager is GridLayoutManager) {
      val spanCount = layoutManager.spanCount
      val position = parent.getChildAdapterPosition(view)
      val column = position % spanCount

      val sideMargin = config.sideMargin.toPx()
      val spacing = config.spacing.toPx()

      outRect.apply {
        // Each item's left plus right equals (2*sideMargin+(spanCount-1)*spacing)/spanCount; e.g.
        // sideMargin 16, spacing 8 and 3 spans give left/right 16/0, 8/8, 0/16 across the columns.
        left = (sideMargin + column * (spacing - (2 * sideMargin + (spanCount - 1) * spacing)
            / spanCount.toFloat())).toInt()
        right =
            ((column + 1) * (sideMargin * 2 + (spanCount - 1) * spacing) / spanCount.toFloat() - column * spacing - sideMargin).toInt()
        // item top
        if (position < spanCount) {
          top = config.firstRowTopMargin.toPx()
        } else {
          top = config.otherRowTopMargin.toPx()
        }
        // item bottom (last row, counting a partly filled one)
        if (position >= ((itemCount + spanCount - 1) / spanCount - 1) * spanCount) {
          // The last row starts at (ceil(itemCount/spanCount)-1)*spanCount, e.g. position 6 for 7
          // items in 3 spans.
          bottom = config.bottomMargin.toPx()
        }
      }
    }
  }

  class Builder {

    var sideMargin: Int = 0
    var firstRowTopMargin: Int = 0
    var otherRowTopMargin: Int = 0
    var spacing: Int = 0
    var bottomMargin: Int = 0

    fun build(): GridSpacingItemDecoration {
      return GridSpacingItemDecoration(this)
    }
  }
}
