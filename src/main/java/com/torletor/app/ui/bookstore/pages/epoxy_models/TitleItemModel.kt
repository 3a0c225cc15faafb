/*
 * Describes a recommendation title row for an Epoxy list. setRecommend records bit 2, addTo
 * requires it, and bind hands the recommendation and click listener to a TitleItem before
 * handlePostBind asks the view to draw. Bits 0 and 1 of assignedFlags choose the background and
 * the top margin in applyTo. A rebind resets either one only when this model lacks a bit that the
 * previous model had.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.graphics.Color
import android.view.ViewGroup
import java.util.BitSet
import app.model.StoreRecommend
import app.util3.AppUtils as ResF

/**
 * A model that represents [TitleItem] to be used with Epoxy.
 */
class TitleItemModel : com.airbnb.epoxy.EpoxyModel<TitleItem>(), com.airbnb.epoxy.GeneratedModel<TitleItem> {

    /**
     * Bit 0 selects a transparent background, bit 1 selects the fixed topMargin of 0, and bit 2
     * marks recommend as set.
     */
    val assignedFlags = BitSet(4)

    /**
     * the recommend data of each position
     */
    var recommend: StoreRecommend? = null

    /**
     * the title click listener
     */
    public var listener: ((String) -> Unit)? = null

    public fun setRecommend(recommend: StoreRecommend?): TitleItemModel {
        // Null is rejected before bit 2 is set, so a failed call changes nothing.
        requireNotNull(recommend) { "recommend cannot be null" }
        this.assignedFlags.set(2)
        onMutation()
        this.recommend = recommend
        return this
    }

    override fun handlePostBind(view: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindRecommend()
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

    override fun getViewType(): Int = 0

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
            visibleHeight: Int, visibleWidth: Int, view: TitleItem) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TitleItem) {
    }

    override fun buildView(parent: android.view.ViewGroup): android.view.View {
        val epoxyView = TitleItem(parent.context).also {
            it.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            return@buildView it
        }

        return  epoxyView
    }

    override fun getDefaultLayout() : Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

        override fun bind(view: TitleItem, previouslyBoundModel: com.airbnb.epoxy.EpoxyModel<*>) {
            if (previouslyBoundModel !is TitleItemModel) {
                applyTo(view)
                return
            }
            // an unset margin or color goes back to its default when the previous model had one set
            if (!assignedFlags.get(1) && previouslyBoundModel.assignedFlags.get(1)) {
                val margin=ResF.dpToPx(0)
                // The cast relies on buildView having given the view MarginLayoutParams.
                // Reassigning the params makes the view apply the new margin.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = margin
                view.layoutParams = params
            }
            if (!assignedFlags.get(0) && previouslyBoundModel.assignedFlags.get(0)) {
                // For example, if the previous model had bit 0 set, it left the view transparent,
                // so this model, which lacks the bit, restores white.
                view.setBackgroundColor(Color.WHITE)
            }
            // only update attributes that have changed
            if ((this.listener ==null) !=  (previouslyBoundModel.listener==null)) {
                view.listener = this.listener
            }
            // A changed recommendation replaces the view's value, and handlePostBind redraws from
            // it.
            if (this.recommend != previouslyBoundModel.recommend) {
                view.recommend = this.recommend!!
            }
        }

        override fun bind(view: TitleItem) {
            applyTo(view)
        }

        fun applyTo(view: TitleItem) {
                // Both branches assign a top margin, so a recycled view never keeps the margin of
                // an earlier row.
                if(assignedFlags.get(1)) {
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = 0
                    view.layoutParams = params
                }else {
                    val margin=ResF.dpToPx(0)
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = margin
                    view.layoutParams = params
                }
                // Every full bind sets a background: transparent when bit 0 is set, white
                // otherwise.
                if(assignedFlags.get(0)) {
                    view.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    view.setBackgroundColor(Color.WHITE)
                }
                view.listener = this.listener
                // Throws NullPointerException if recommend is still null at bind time.
                view.recommend = this.recommend!!
        }

        override fun unbind(view: TitleItem) {
            // Only the listener is cleared. Margin, background and recommend stay until the next
            // bind overwrites them.
            view.listener = null
    }

    override fun addTo(controller: com.airbnb.epoxy.EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)

        // Fails with IllegalStateException unless setRecommend was called; assigning recommend
        // directly does not set bit 2.
        check(this.assignedFlags[2]) {
            "A value is required for recommend"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleItemModel) return false
        if (!super.equals(other)) return false

            if (this.recommend != other.recommend) {
                return false
            }
            if ((this.listener ==null) !=  (other.listener==null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals: the recommendation's hash plus 1 or 0 for whether a listener is present.
        // The margin and color bits play no part.
        var result = super.hashCode() * 1742810335 + (recommend?.hashCode() ?: 0)
        result = 31 * result + (if (listener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        // Prints fixed zeros for color and margin rather than reading assignedFlags.
        return "TitleItemModel_{" +
                "color_Int=0" +
                ", margin_Int=0" +
                ", recommend_StoreRecommend=" + recommend +
                "}" + super.toString()
    }
}
