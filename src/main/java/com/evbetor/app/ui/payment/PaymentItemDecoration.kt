/*
 * Sets item spacing by kind. Kinds 0 and 1 space a row whose items are counted by the list in
 * source. Any other kind spaces book-detail Epoxy models and reads the topic list from a
 * BookDetailActivity in source. Values are given in dp, converted by AppUtils.dpToPx and cut to
 * whole pixels. Because source is cast by kind, the wrong source for a kind throws.
 */
package com.evbetor.app.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.BaseEpoxyAdapter
import com.airbnb.epoxy.getModelForPosition
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailAuthorGridItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailRecommendGridItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailTopicItemModel
import com.evbetor.app.util.AppUtils
import com.evbetor.app.util.AppUtils as DensityUtils
import com.evbetor.app.util.AppUtils as DimensionUtils

class PaymentItemDecoration(private val source: Any, private val kind: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (kind) {
            0 -> {
                super.getItemOffsets(rect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // The first item gets 16dp on the left and each later item 20dp before it. Only
                // the item at index size-1 also gets 20dp on the right.
                rect.left =
                    if (position == 0) DensityUtils.dpToPx(16).toInt() else DensityUtils.dpToPx(20).toInt()
                // getChildAdapterPosition gives -1 for a view with no adapter position, and that
                // equals size-1 when the list is empty.
                if (position == (source as List<*>).size - 1) rect.right = DensityUtils.dpToPx(20).toInt()
            }
            1 -> {
                super.getItemOffsets(rect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // This row uses 20dp before the first item, 14dp between items and 20dp after the
                // last, with 10dp below every item.
                rect.left = if (position == 0) DimensionUtils.dpToPx(20)
                    .toInt() else DimensionUtils.dpToPx(14).toInt()
                if (position == (source as List<*>).size - 1) rect.right =
                    DimensionUtils.dpToPx(20).toInt()
                rect.bottom = DimensionUtils.dpToPx(10).toInt()
            }
            else -> {
                super.getItemOffsets(rect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // Views outside an Epoxy adapter, or with no valid position, keep only the offsets
                // from super.
                if (adapter is BaseEpoxyAdapter && position >= 0) {
                    val baseEpoxyModel = adapter.getModelForPosition(position)
                    when (baseEpoxyModel) {
                        is BookDetailAuthorGridItemModel -> {
                            // The padding goes on the view itself each time offsets are computed,
                            // adding 8dp inside on top of the 8dp top offset.
                            view.setPadding(0, AppUtils.dpToPx(8f).toInt(), 0, 0)

                            // realPosition % 3 picks the column. Outer columns get 16dp at the
                            // edge and 5.33dp inside, and the middle column gets 10.67dp on each
                            // side. Every column therefore has 21.33dp in all, and each gap is
                            // 16dp. For example, realPosition 4 gives 1, the middle column.
                            when (baseEpoxyModel.realPosition % 3) {
                                0 -> {
                                    rect.set(AppUtils.dpToPx(16f).toInt(), AppUtils.dpToPx(8f).toInt(), AppUtils.dpToPx(5.3333335f).toInt(), 0)
                                }
                                1 -> {
                                    rect.set(AppUtils.dpToPx(10.666667f).toInt(), AppUtils.dpToPx(8f).toInt(), AppUtils.dpToPx(10.666667f).toInt(), 0)
                                }
                                else -> {
                                    rect.set(AppUtils.dpToPx(5.3333335f).toInt(), AppUtils.dpToPx(8f).toInt(), AppUtils.dpToPx(16f).toInt(), 0)
                                }
                            }
                        }
                        is BookDetailTopicItemModel -> {
                            val realPos = baseEpoxyModel.realPos
                            // Only the topic whose realPos equals the topic list size gets the
                            // 16dp bottom. A null list compares against -1.
                            if (realPos == (source as BookDetailActivity).controller.mBookTopicList?.size ?: -1) {
                                rect.bottom = AppUtils.dpToPx(16f).toInt()
                            }
                        }
                        is BookDetailRecommendGridItemModel -> {
                            view.setPadding(0, AppUtils.dpToPx(13f).toInt(), 0, AppUtils.dpToPx(7f).toInt())
                            // These are the same three columns as the author grid, but with no top
                            // offset; the 13dp top and 7dp bottom spacing comes from padding
                            // instead.
                            when (baseEpoxyModel.realPos % 3) {
                                0 -> {
                                    rect.set(AppUtils.dpToPx(16f).toInt(), AppUtils.dpToPx(0f).toInt(), AppUtils.dpToPx(5.3333335f).toInt(), 0)
                                }
                                1 -> {
                                    rect.set(AppUtils.dpToPx(10.666667f).toInt(), AppUtils.dpToPx(0f).toInt(), AppUtils.dpToPx(10.666667f).toInt(), 0)
                                }
                                else -> {
                                    rect.set(AppUtils.dpToPx(5.3333335f).toInt(), AppUtils.dpToPx(0f).toInt(), AppUtils.dpToPx(16f).toInt(), 0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
