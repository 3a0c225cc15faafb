/*
 * Supplies per-item spacing for RecyclerView lists as an ItemDecoration whose behavior is picked
 * by the integer decorationType given at construction. RecyclerView calls getItemOffsets for each
 * child view during measure and layout, and the four sides written into outRect become insets
 * around that child. Simple types set fixed dp insets, sometimes varying only for the first or
 * last position. Others look up the Epoxy model at the child's adapter position and choose insets
 * by model class. Grid types split a fixed gutter across columns using a position field on the
 * model, so each cell reserves nearly the same width, and apart from decorationType no state is
 * kept between calls.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.BaseEpoxyAdapter
import com.airbnb.epoxy.getModelForPosition
import com.airbnb.epoxy.n0_2
import com.evbetor.app.ui.payment.epoxy_models.PaymentBannerModel
import com.evbetor.app.ui.payment.epoxy_models.PaymentSkuItemModel
import com.evbetor.app.ui.payment.epoxy_models.PaymentChannelTitleItem
import com.evbetor.app.ui.payment.epoxy_models.PaymentSkuListTitleModel
import com.evbetor.app.ui.payment.epoxy_models.PaymentFuelBagSkuItemModel
import com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models.FreeBookGridItemModel
import com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models.FreeBookListItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.TitleItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookGridItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookLikeGridItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookLikeListItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookListItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookListLiteItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookListTextItemModel
import com.torletor.app.ui.genre.epoxy_models.GenreNewItemModel
import com.torletor.app.ui.welfare.epoxy.MissionRecommendGridItemModel

import com.evbetor.app.util.AppUtils as DensityUtils

import app.util3.AppUtils

/**
 * decorationType selects one branch of getItemOffsets: values 0 through 24 each have their own
 * branch, and any other value, negative ones included, falls to the final branch that handles
 * MissionRecommendGridItemModel.
 */
class SpacingItemDecoration(val decorationType: Int) : RecyclerView.ItemDecoration() {

    /**
     * RecyclerView resets outRect to zero before asking each decoration, and the base
     * getItemOffsets also sets all four sides to zero, so any side a branch leaves alone ends up
     * 0, whether or not that branch calls super. Values are pixels converted from dp; the two
     * imported AppUtils classes, one aliased DensityUtils, are separate helpers with different
     * signatures, and Float results are cut to Int with toInt, which truncates toward zero.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only type 5 assigns spacing, where it holds the 12dp value shared by the first item's
        // top and both sides.
        var spacing: Int
        // Each decoration type applies the spacing of one list screen.
        when (decorationType) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Bottom-only inset: every item, the last one included, gets 6dp below it and
                // nothing above, so neighbours sit 6dp apart.
                outRect.bottom = AppUtils.dpToPx(6)
            }
            1 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Top-only inset: 12dp above every item, the first included, and nothing below the
                // last.
                outRect.top = AppUtils.dpToPx(12)
            }
            2 -> {
                var position: Int
                super.getItemOffsets(outRect, view, parent, state)
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the view's
                // adapter position is not known, such as for a view being removed or while updates
                // are pending; returning early keeps the zeros from super and never asks the
                // adapter for a model at -1.
                position = parent.getChildAdapterPosition(view)
                if (position < 0) {
                    return
                }
                val adapter = parent.adapter
                // Any adapter other than BaseEpoxyAdapter gets zero offsets on every side.
                if (adapter is BaseEpoxyAdapter) {
                    val model = adapter.getModelForPosition(position)
                    // Banner gets 13dp above, 7dp below and 16dp on both sides; its 7dp bottom
                    // adds to the next item's own top, for example 7 + 10 = 17dp before a
                    // following item that takes the 10dp top.
                    if (model is PaymentBannerModel) {
                        outRect.top = DensityUtils.dpToPx(13.toFloat()).toInt()
                        outRect.bottom = DensityUtils.dpToPx(7.toFloat()).toInt()
                        outRect.left = DensityUtils.dpToPx(16.toFloat()).toInt()
                        outRect.right = DensityUtils.dpToPx(16.toFloat()).toInt()
                    } else if (model is PaymentSkuItemModel) {
                        // Only the item at adapter position 0 gets a 4dp top instead of 10dp. SKU
                        // items set no bottom, so the gap between two SKU items is just the 10dp
                        // top of the lower one, and their 15dp sides sit 1dp inside the 16dp used
                        // by the other rows here.
                        if (position == 0) {
                            outRect.top = DensityUtils.dpToPx(4.toFloat()).toInt()
                            outRect.left = DensityUtils.dpToPx(15.toFloat()).toInt()
                            outRect.right = DensityUtils.dpToPx(15.toFloat()).toInt()
                        } else {
                            outRect.top = DensityUtils.dpToPx(10.toFloat()).toInt()
                            outRect.left = DensityUtils.dpToPx(15.toFloat()).toInt()
                            outRect.right = DensityUtils.dpToPx(15.toFloat()).toInt()
                        }
                    } else if (model is n0_2) {
                        outRect.setEmpty()
                    } else if (model is PaymentChannelTitleItem) {
                        // Channel title takes 17dp above and 14dp below with the same 16dp sides
                        // as the other rows of this list.
                        outRect.top = DensityUtils.dpToPx(17.toFloat()).toInt()
                        outRect.left = DensityUtils.dpToPx(16.toFloat()).toInt()
                        outRect.right = DensityUtils.dpToPx(16.toFloat()).toInt()
                        outRect.bottom = DensityUtils.dpToPx(14.toFloat()).toInt()
                    } else if (model is PaymentSkuListTitleModel) {
                        // The SKU list title keeps only 1dp below, so the heading sits close to
                        // the next row, whose own top inset supplies the rest of the gap.
                        outRect.left = DensityUtils.dpToPx(16.toFloat()).toInt()
                        outRect.right = DensityUtils.dpToPx(16.toFloat()).toInt()
                        outRect.top = DensityUtils.dpToPx(15.toFloat()).toInt()
                        outRect.bottom = DensityUtils.dpToPx(1.toFloat()).toInt()
                    } else {
                        // Any other Epoxy model in this list gets 10dp above, 16dp below and 16dp
                        // on both sides.
                        outRect.top = DensityUtils.dpToPx(10.toFloat()).toInt()
                        outRect.left = DensityUtils.dpToPx(16.toFloat()).toInt()
                        outRect.right = DensityUtils.dpToPx(16.toFloat()).toInt()
                        outRect.bottom = DensityUtils.dpToPx(16.toFloat()).toInt()
                    }
                } else {
                    outRect.setEmpty()
                }
            }
            3 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Type 3 repeats type 2's lookup with 20dp sides for the title rows; a negative
                // position returns with the zeros from super.
                val urn = parent.getChildAdapterPosition(view)
                if (urn < 0) {
                    return
                }
                val adapter2 = parent.adapter
                if (adapter2 is BaseEpoxyAdapter) {
                    val item = adapter2.getModelForPosition(urn)
                    if (item is PaymentChannelTitleItem) {
                        // Channel title: 14dp above and below with 20dp sides, so two such titles
                        // in a row sit 28dp apart.
                        outRect.top = DensityUtils.dpToPx(14.toFloat()).toInt()
                        outRect.left = DensityUtils.dpToPx(20.toFloat()).toInt()
                        outRect.right = DensityUtils.dpToPx(20.toFloat()).toInt()
                        outRect.bottom = DensityUtils.dpToPx(14.toFloat()).toInt()
                    } else if (item is PaymentSkuListTitleModel) {
                        // SKU list title: 16dp above and 10dp below, with the same 20dp sides as
                        // the channel title.
                        outRect.top = DensityUtils.dpToPx(16.toFloat()).toInt()
                        outRect.left = DensityUtils.dpToPx(20.toFloat()).toInt()
                        outRect.right = DensityUtils.dpToPx(20.toFloat()).toInt()
                        outRect.bottom = DensityUtils.dpToPx(10.toFloat()).toInt()
                    } else if (item is PaymentFuelBagSkuItemModel) {
                        // Fuel-bag SKU items get only vertical insets, 24dp above and 20dp below,
                        // and span the full width; every other model in this list is emptied.
                        outRect.top = DensityUtils.dpToPx(24.toFloat()).toInt()
                        outRect.bottom = DensityUtils.dpToPx(20.toFloat()).toInt()
                    } else {
                        outRect.setEmpty()
                    }
                } else {
                    outRect.setEmpty()
                }
            }
            4 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item except adapter position 0 gets 20dp sides and 14dp below; position 0
                // keeps the zeros from super, and a view with NO_POSITION (-1) also passes this
                // check and receives the insets.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = AppUtils.dpToPx(20)
                    outRect.right = AppUtils.dpToPx(20)
                    outRect.bottom = AppUtils.dpToPx(14)
                }
            }
            5 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // The first item sits 12dp from the list top and later items get 6dp on top only;
                // with no bottom insets, two items are 6dp apart, and all items share the 12dp
                // sides.
                spacing = AppUtils.dpToPx(12)
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = spacing
                } else {
                    outRect.top = AppUtils.dpToPx(6)
                }
                outRect.left = spacing
                outRect.right = spacing
            }
            6 -> {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.adapter != null) {
                    val pos = parent.getChildAdapterPosition(view)
                    val tmpAdapter = parent.adapter!!
                    // Only the last adapter item gets a 58dp bottom inset, leaving extra room
                    // below the final row; for an itemCount of 5 only position 4 matches.
                    if (pos == tmpAdapter.itemCount - 1) {
                        outRect.bottom = AppUtils.dpToPxFloat(58.toFloat()).toInt()
                    }
                }
            }
            7 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // 12dp below every item and nothing on the other sides.
                outRect.bottom = AppUtils.dpToPx(12)
            }
            8 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // 14dp below each item, with 18dp on the left and 20dp on the right, so the
                // content sits 1dp left of centre.
                outRect.bottom = AppUtils.dpToPx(14)
                outRect.left = AppUtils.dpToPx(18)
                outRect.right = AppUtils.dpToPx(20)
            }
            9 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Only adapter position 0 gets a 12dp top; every item gets 7dp below and 16dp
                // left, 20dp right, so rows sit 7dp apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = AppUtils.dpToPx(12)
                }
                outRect.left = AppUtils.dpToPx(16)
                outRect.right = AppUtils.dpToPx(20)
                outRect.bottom = AppUtils.dpToPx(7)
            }
            10 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // 8dp on each side and no vertical inset, so two items side by side in a
                // horizontal row are 16dp apart.
                outRect.right = AppUtils.dpToPx(8)
                outRect.left = AppUtils.dpToPx(8)
            }
            11 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Adapter position 0 alone gets 14dp on top; every item gets 14dp below and 20dp
                // sides, so rows are 14dp apart with 14dp at both ends of the list.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = AppUtils.dpToPx(14)
                }
                outRect.bottom = AppUtils.dpToPx(14)
                outRect.left = AppUtils.dpToPx(20)
                outRect.right = AppUtils.dpToPx(20)
            }
            12 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Adapter position 0 alone gets 12dp on top; every item then gets 16dp left, 20dp
                // right and 7dp below.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = AppUtils.dpToPx(12)
                }
                outRect.left = AppUtils.dpToPx(16)
                outRect.right = AppUtils.dpToPx(20)
                outRect.bottom = AppUtils.dpToPx(7)
            }
            13 -> {
                // Type 13 never calls super, but RecyclerView has already zeroed outRect, so a
                // negative position, a non-Epoxy adapter or any other model class ends with zero
                // insets.
                val position2 = parent.getChildAdapterPosition(view)
                if (position2 < 0) {
                    return
                }
                var adapter3 = parent.adapter
                if (adapter3 is BaseEpoxyAdapter) {
                    val item2 = adapter3!!.getModelForPosition(position2)
                    if (item2 is FreeBookGridItemModel) {
                        // Three-column grid: share the spacing between the columns.
                        val insetCount = (item2.realPos - 1) % 3
                        // insetCount is the column, 0 to 2, provided realPos counts cells from 1,
                        // since Kotlin's % keeps the dividend's sign. With gutter c, the left is c
                        // - c*k/3 and the right (k+1)*c/3, so each inner gap equals c. At c = 34px
                        // the columns get 34/11, 23/22 and 12/34, giving gaps of 11 + 23 = 34 and
                        // 22 + 12 = 34; integer division drops remainders, so cells reserve 45, 45
                        // and 46px.
                        val colWidth =
                            AppUtils.dpToPxFloat(17.toFloat()).toInt()
                        outRect.left = colWidth - ((colWidth * insetCount) / 3)
                        outRect.right = ((insetCount + 1) * colWidth) / 3
                        // The bottom equals the 17dp gutter, so rows are as far apart as columns.
                        outRect.bottom = colWidth
                    } else if (item2 is FreeBookListItemModel) {
                        // List rows get 17dp left, 20dp right, no top and 3dp below; the row
                        // flagged isLast gets 7dp below instead.
                        if (item2.isLast) {
                            outRect.set(
                                AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                                0,
                                AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(7.toFloat()).toInt()
                            )
                        } else {
                            outRect.set(
                                AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                                0,
                                AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(3.toFloat()).toInt()
                            )
                        }
                    }
                }
            }
            14 -> {
                var position3: Int
                var itemSpaceX: Float
                var insetCount2: Int
                // Type 14 never calls super; every path below sets outRect itself and returns.
                position3 = parent.getChildAdapterPosition(view)
                val adapter4 = parent.adapter
                // A negative position, or an adapter other than BaseEpoxyAdapter, gets zero offsets. This
                // branch returns before any other layout step.
                if (adapter4 is BaseEpoxyAdapter && position3 >= 0) {
                    val item3 = adapter4.getModelForPosition(position3)
                    // Title rows: 20dp left, 16dp above, 24dp right and 4dp below.
                    if (item3 is TitleItemModel) {
                        outRect.set(
                            AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(16.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(24.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(4.toFloat()).toInt()
                        )
                        return
                    } else if (item3 is BookListLiteItemModel) {
                        // These cells pair up by realPos parity: even realPos is the left cell,
                        // with 17dp left and 3dp right and an 8dp top; odd is the right cell, with
                        // 6dp left, 14dp right and a 9dp top. The middle gap is 3 + 6 = 9dp.
                        // Parity is checked first, so isLast_Boolean only adds the 12dp bottom to
                        // an odd cell.
                        if (item3.realPos_Int % 2 == 0) {
                            outRect.set(
                                AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(8.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(3.toFloat()).toInt(),
                                0
                            )
                            return
                        } else if (item3.isLast_Boolean) {
                            outRect.set(
                                AppUtils.dpToPxFloat(6.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(9.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(14.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(12.toFloat()).toInt()
                            )
                            return
                        } else {
                            outRect.set(
                                AppUtils.dpToPxFloat(6.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(9.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(14.toFloat()).toInt(),
                                0
                            )
                            return
                        }
                    } else if (item3 is BookLikeListItemModel) {
                        // BookLikeListItemModel rows: 17dp left, 20dp right, no top and 9dp below
                        // each row.
                        outRect.set(
                            AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                            0,
                            AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(9.toFloat()).toInt()
                        )
                        return
                    } else if (item3 is BookLikeGridItemModel) {
                        // Four-column grid: share the spacing between the columns.
                        val insetCount3 = item3.position % 4
                        // item3.position, not realPos, picks the column, 0 to 3 for a non-negative
                        // position.
                        val itemSpaceY = AppUtils.dpToPxFloat(10.toFloat())
                        val bottomInsetDp2 =
                            AppUtils.dpToPxFloat(17.toFloat())
                        itemSpaceX =
                            ((3 * itemSpaceY) + (2 * bottomInsetDp2)) / 4.toFloat()
                        // Column k gets left = I + (Y - X)k and right = (k + 1)X - kY - I, so left
                        // + right = X for each column and neighbouring sides add up to Y. At
                        // density 1, X = 16 and columns 0 to 3 get 17/-1, 11/5, 5/11 and -1/17;
                        // the -1 widens a cell toward its neighbour.
                        outRect.left =
                            (bottomInsetDp2 + ((itemSpaceY - itemSpaceX) * insetCount3)).toInt()
                        outRect.right =
                            (((insetCount3 + 1) * itemSpaceX) - (itemSpaceY * insetCount3) - bottomInsetDp2).toInt()
                        // 8dp below each cell and no top, so rows sit 8dp apart.
                        outRect.bottom =
                            AppUtils.dpToPxFloat(8.toFloat()).toInt()
                        return
                    } else if (item3 is BookListItemModel) {
                        // 17dp left, 20dp right and 3dp below each row; the row flagged isLast
                        // gets 7dp below instead.
                        if (item3.isLast) {
                            outRect.set(
                                AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                                0,
                                AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(7.toFloat()).toInt()
                            )
                            return
                        } else {
                            outRect.set(
                                AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                                0,
                                AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(3.toFloat()).toInt()
                            )
                            return
                        }
                    } else if (item3 is BookListTextItemModel) {
                        // BookListTextItemModel rows always get 3dp below, with 17dp left and 20dp
                        // right.
                        outRect.set(
                            AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                            0,
                            AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(3.toFloat()).toInt()
                        )
                        return
                    } else if (item3 is BookGridItemModel) {
                        // Uses the same four-column split as BookLikeGridItemModel but sets no
                        // bottom; the first row, positions 0 to 3, gets a 4dp top, and both paths
                        // return with the same sides.
                        insetCount2 = item3.position % 4
                        val itemSpaceY = AppUtils.dpToPxFloat(10.toFloat())
                        val leftRightInsetDp =
                            AppUtils.dpToPxFloat(17.toFloat())
                        itemSpaceX =
                            ((3 * itemSpaceY) + (2 * leftRightInsetDp)) / 4.toFloat()
                        outRect.left =
                            (leftRightInsetDp + ((itemSpaceY - itemSpaceX) * insetCount2)).toInt()
                        outRect.right =
                            (((insetCount2 + 1) * itemSpaceX) - (itemSpaceY * insetCount2) - leftRightInsetDp).toInt()
                        if (item3.position < 4) {
                            outRect.top =
                                AppUtils.dpToPxFloat(4.toFloat()).toInt()
                            return
                        }
                        return
                    } else {
                        // Any other model in type 14's list gets zero insets.
                        outRect.setEmpty()
                        return
                    }
                } else {
                    outRect.setEmpty()
                    return
                }
            }
            15 -> {
                var position4: Int
                var insetCount5: Int
                var itemSpaceX2: Float
                // Type 15 gives each model class the same insets as type 14, using its own locals;
                // it never calls super and empties outRect for a negative position, a non-Epoxy
                // adapter or an unmatched model.
                position4 = parent.getChildAdapterPosition(view)
                val adapter5 = parent.adapter
                if (adapter5 is BaseEpoxyAdapter && position4 >= 0) {
                    val item4 = adapter5.getModelForPosition(position4)
                    if (item4 is TitleItemModel) {
                        outRect.set(
                            AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(16.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(24.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(4.toFloat()).toInt()
                        )
                        return
                    } else if (item4 is BookListLiteItemModel) {
                        if (item4.realPos_Int % 2 == 0) {
                            outRect.set(
                                AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(8.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(3.toFloat()).toInt(),
                                0
                            )
                            return
                        } else if (item4.isLast_Boolean) {
                            outRect.set(
                                AppUtils.dpToPxFloat(6.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(9.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(14.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(12.toFloat()).toInt()
                            )
                            return
                        } else {
                            outRect.set(
                                AppUtils.dpToPxFloat(6.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(9.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(14.toFloat()).toInt(),
                                0
                            )
                            return
                        }
                    } else if (item4 is BookLikeListItemModel) {
                        outRect.set(
                            AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                            0,
                            AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(9.toFloat()).toInt()
                        )
                        return
                    } else if (item4 is BookLikeGridItemModel) {
                        // Same four-column split as type 14: with Y = 10dp and I = 17dp, each cell
                        // reserves X = (3Y + 2I) / 4. At density 2, Y = 20, I = 34 and X = 32, so
                        // column 1 gets a left of 34 - 12 = 22 and a right of 64 - 20 - 34 = 10,
                        // summing to X.
                        insetCount5 = item4.position % 4
                        val itemSpaceY2 = AppUtils.dpToPxFloat(10.toFloat())
                        val leftRightInsetDp =
                            AppUtils.dpToPxFloat(17.toFloat())
                        itemSpaceX2 =
                            ((3 * itemSpaceY2) + (2 * leftRightInsetDp)) / 4.toFloat()
                        outRect.left =
                            (leftRightInsetDp + ((itemSpaceY2 - itemSpaceX2) * insetCount5)).toInt()
                        outRect.right =
                            (((insetCount5 + 1) * itemSpaceX2) - (itemSpaceY2 * insetCount5) - leftRightInsetDp).toInt()
                        outRect.bottom =
                            AppUtils.dpToPxFloat(8.toFloat()).toInt()
                        return
                    } else if (item4 is BookListItemModel) {
                        if (item4.isLast) {
                            outRect.set(
                                AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                                0,
                                AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(7.toFloat()).toInt()
                            )
                            return
                        } else {
                            outRect.set(
                                AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                                0,
                                AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                                AppUtils.dpToPxFloat(3.toFloat()).toInt()
                            )
                            return
                        }
                    } else if (item4 is BookListTextItemModel) {
                        outRect.set(
                            AppUtils.dpToPxFloat(17.toFloat()).toInt(),
                            0,
                            AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(3.toFloat()).toInt()
                        )
                        return
                    } else if (item4 is BookGridItemModel) {
                        // insetCount5 and itemSpaceX2 are declared once for the whole branch; only
                        // one model branch runs per call, and it assigns them before reading.
                        insetCount5 = item4.position % 4
                        val itemSpaceY3 = AppUtils.dpToPxFloat(10.toFloat())
                        val leftRightInsetDp2 =
                            AppUtils.dpToPxFloat(17.toFloat())
                        itemSpaceX2 =
                            ((3 * itemSpaceY3) + (2 * leftRightInsetDp2)) / 4.toFloat()
                        outRect.left =
                            (leftRightInsetDp2 + ((itemSpaceY3 - itemSpaceX2) * insetCount5)).toInt()
                        outRect.right =
                            (((insetCount5 + 1) * itemSpaceX2) - (insetCount5 * itemSpaceY3) - leftRightInsetDp2).toInt()
                        // Only the first row, positions 0 to 3, gets a 4dp top; no bottom is set,
                        // so rows touch apart from the cells' own padding.
                        if (item4.position < 4) {
                            outRect.top =
                                AppUtils.dpToPxFloat(4.toFloat()).toInt()
                            return
                        }
                        return
                    } else {
                        outRect.setEmpty()
                        return
                    }
                } else {
                    outRect.setEmpty()
                    return
                }
            }
            16 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // getChildLayoutPosition reads the position from the last layout pass, which can
                // differ from the adapter position while adapter changes are pending. The view at
                // layout position 0 gets 15dp on top and every other view 8dp, all with 16dp left
                // and 20dp right.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = AppUtils.dpToPx(15)
                } else {
                    outRect.top = AppUtils.dpToPx(8)
                }
                outRect.left = AppUtils.dpToPx(16)
                outRect.right = AppUtils.dpToPx(20)
            }
            17 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // 17dp left and 20dp right with no vertical inset, so rows touch vertically.
                outRect.left = AppUtils.dpToPx(17)
                outRect.right = AppUtils.dpToPx(20)
            }
            // Type 18 keeps the zero insets from the base class, leaving items flush.
            18 -> super.getItemOffsets(outRect, view, parent, state)
            19 -> {
                val position5 = parent.getChildAdapterPosition(view)
                val adapter6 = parent.adapter
                // For any adapter other than BaseEpoxyAdapter, or a negative position, this returns without
                // touching outRect.
                if (adapter6 !is BaseEpoxyAdapter || position5 < 0) {
                    return
                }
                val item5 = adapter6.getModelForPosition(position5)
                // GenreNewItemModel cells pair by realPos parity: even gets 20dp left and 6dp
                // right, odd gets 6dp left and 20dp right, giving a 12dp middle gap and 20dp outer
                // margins. Every cell gets 10dp on top and nothing below; other model classes keep
                // zeros.
                if (item5 is GenreNewItemModel) {
                    if (item5.realPos % 2 == 0) {
                        outRect.set(
                            AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(10.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(6.toFloat()).toInt(),
                            0
                        )
                    } else {
                        outRect.set(
                            AppUtils.dpToPxFloat(6.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(10.toFloat()).toInt(),
                            AppUtils.dpToPxFloat(20.toFloat()).toInt(),
                            0
                        )
                    }
                }
            }
            20 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // As in type 16, layout position 0 gets 15dp on top and every other view 8dp, with
                // 16dp left and 20dp right.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = AppUtils.dpToPx(15)
                } else {
                    outRect.top = AppUtils.dpToPx(8)
                }
                outRect.left = AppUtils.dpToPx(16)
                outRect.right = AppUtils.dpToPx(20)
            }
            21 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Only layout position 0 gets a 15dp top; every view gets 19dp left and 21dp
                // right, with no inset between rows.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = AppUtils.dpToPx(15)
                }
                outRect.left = AppUtils.dpToPx(19)
                outRect.right = AppUtils.dpToPx(21)
            }
            22 -> {
                // Type 22 skips super and relies on RecyclerView's zeroed outRect. Adapter
                // position 0 alone gets 14dp above; every item gets 14dp below and 20dp sides, so
                // rows sit 14dp apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = AppUtils.dpToPxFloat(14.toFloat()).toInt()
                }
                outRect.bottom = AppUtils.dpToPxFloat(14.toFloat()).toInt()
                outRect.left = AppUtils.dpToPxFloat(20.toFloat()).toInt()
                outRect.right = AppUtils.dpToPxFloat(20.toFloat()).toInt()
            }
            23 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Adapter position 0 keeps zero insets; every other item gets 20dp sides and 14dp
                // above, with nothing below.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = AppUtils.dpToPxFloat(20.toFloat()).toInt()
                    outRect.right = AppUtils.dpToPxFloat(20.toFloat()).toInt()
                    outRect.top = AppUtils.dpToPxFloat(14.toFloat()).toInt()
                }
            }
            24 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // 16dp left, 15dp right and 8dp below each item.
                outRect.left = AppUtils.dpToPx(16)
                outRect.right = AppUtils.dpToPx(15)
                outRect.bottom = AppUtils.dpToPx(8)
            }
            else -> {
                // Any decorationType outside 0 to 24 reaches this branch; models other than
                // MissionRecommendGridItemModel keep the zeros from super.
                super.getItemOffsets(outRect, view, parent, state)
                val position6 = parent.getChildAdapterPosition(view)
                val adapter7 = parent.adapter
                if (adapter7 is BaseEpoxyAdapter && position6 >= 0) {
                    val item6 = adapter7.getModelForPosition(position6)
                    if (item6 is MissionRecommendGridItemModel) {
                        // realPos % 3 picks one of three columns. Sides of 16 and 16/3, 32/3 and
                        // 32/3, and 16/3 and 16 dp give each cell 64/3dp of inset and a 16/3 +
                        // 32/3 = 16dp gap between columns, matching the 16dp outer margins. Every
                        // cell gets 16dp above and below, so rows sit 32dp apart.
                        when (item6.realPos % 3) {
                            0 -> {
                                outRect.set(
                                    com.evbetor.app.util.AppUtils.dpToPx(16.toFloat()).toInt(),
                                    com.evbetor.app.util.AppUtils.dpToPx(16.toFloat()).toInt(),
                                    com.evbetor.app.util.AppUtils.dpToPx(5.3333335f).toInt(),
                                    com.evbetor.app.util.AppUtils.dpToPx(16.toFloat()).toInt()
                                )
                            }
                            1 -> {
                                outRect.set(
                                    com.evbetor.app.util.AppUtils.dpToPx(10.666667f).toInt(),
                                    com.evbetor.app.util.AppUtils.dpToPx(16.toFloat()).toInt(),
                                    com.evbetor.app.util.AppUtils.dpToPx(10.666667f).toInt(),
                                    com.evbetor.app.util.AppUtils.dpToPx(16.toFloat()).toInt()
                                )
                            }
                            else -> {
                                outRect.set(
                                    com.evbetor.app.util.AppUtils.dpToPx(5.3333335f).toInt(),
                                    com.evbetor.app.util.AppUtils.dpToPx(16.toFloat()).toInt(),
                                    com.evbetor.app.util.AppUtils.dpToPx(16.toFloat()).toInt(),
                                    com.evbetor.app.util.AppUtils.dpToPx(16.toFloat()).toInt()
                                )
                            }
                        }
                        // Adapter position 0 gets a 16dp top here, the same value each column
                        // branch above has already set.
                        if (position6 == 0) {
                            outRect.top =
                                com.evbetor.app.util.AppUtils.dpToPx(
                                    16f
                                ).toInt()
                        }
                    }
                }
            }
        }
    }
}
