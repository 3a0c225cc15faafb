/*
 * Builds a CarouselNoSnap in code and binds it from a model whose fluent setters call onMutation
 * and record each attribute they set as a bit in assigned. A fresh bind runs applyState, which
 * sets every attribute. A rebind against an earlier CarouselNoSnapModel changes only the padding,
 * item count, models or decoration that differ. After either bind, handlePostBind strips all
 * decorations and re-adds the one stored on the view, and unbind detaches it and clears the
 * carousel.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

/**
 * Epoxy model that builds and binds a [CarouselNoSnap].
 */
class CarouselNoSnapModel : EpoxyModel<CarouselNoSnap>(), GeneratedModel<CarouselNoSnap>, CarouselNoSnapModelBuilder {
    /**
     * Assigned to view.itemDecoration on bind. equals, hashCode and the rebind path look only at
     * whether it is null, not at which decoration it is.
     */
    @JvmField
    var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Holds a copy of the list given to models(). Bind dereferences it with !!, so it must be set,
     * which addTo checks through bit 1.
     */
    @JvmField
    var models: ArrayList<EpoxyModel<*>>? = null

    /**
     * Used for padding whenever no other padding bit is set. A model that never called paddingDp
     * therefore passes -1 to setPaddingDp.
     */
    @JvmField
    var paddingDp: Int = -1

    // Each bit marks an attribute that has been assigned
    @JvmField
    val assigned = BitSet(8)

    /**
     * Runs after every bind. It removes each decoration the view holds, then adds back the one
     * bind stored on the view, so a recycled carousel does not stack decorations.
     */
    override fun handlePostBind(view: CarouselNoSnap, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Drop the current decorations, then attach the carousel's own one
        val itemDecorationCount = view.itemDecorationCount
        // Walks from the last index down so that removals do not shift indices still to visit.
        // With 3 decorations it removes 2, then 1, then 0.
        for (index in itemDecorationCount - 1 downTo 0) {
            val count = view.itemDecorationCount
            if (index < 0 || index >= count) {
                throw IndexOutOfBoundsException("$index is an invalid index for size $count")
            }
            val currentCount = view.itemDecorationCount
            if (index < 0 || index >= currentCount) {
                throw IndexOutOfBoundsException("$index is an invalid index for size $currentCount")
            }
            view.removeItemDecoration(view.getItemDecorationAt(index))
        }
        val decoration = view.itemDecoration
        if (decoration != null) {
            view.addItemDecoration(decoration)
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: CarouselNoSnap, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Registers the model with the controller first, then throws IllegalStateException if models()
     * was never called (bit 1 unset).
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assigned.get(1)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    /**
     * Compares the decoration only by nullness, models by list equality and paddingDp by value,
     * the same fields hashCode mixes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselNoSnapModel) return false
        if (!super.equals(other)) return false
        if (itemDecoration == null != (other.itemDecoration == null)) {
            return false
        }
        if (models != other.models) {
            return false
        }
        if (0f.compareTo(0f) != 0) {
            return false
        }
        return paddingDp == other.paddingDp
    }

    override fun bind(view: CarouselNoSnap) {
        applyState(view)
    }

    /**
     * When the earlier model was a CarouselNoSnapModel, each attribute group is reapplied only if
     * it differs, or reset when the earlier model set it and this one did not. Any other earlier
     * model falls back to applyState.
     */
    override fun bind(view: CarouselNoSnap, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is CarouselNoSnapModel) {
            applyState(view)
        } else {
            val carouselModel = previouslyBoundModel
            if (assigned.get(2)) {
                if (!carouselModel.assigned.get(2)) {
                    view.setPadding(null)
                }
            } else if (assigned.get(6)) {
                // paddingRes is always 0, nothing to update
            } else if (assigned.get(7)) {
                // Example: this model set paddingDp(16) and the earlier one 8, so 16 is applied.
                // If both are 16, nothing is called.
                if (paddingDp != carouselModel.paddingDp) {
                    view.setPaddingDp(paddingDp)
                }
            } else if (!carouselModel.assigned.get(2)) {
                if (carouselModel.assigned.get(6) || carouselModel.assigned.get(7)) {
                    view.setPaddingDp(paddingDp)
                }
            } else {
                view.setPaddingDp(paddingDp)
            }
            if (assigned.get(4)) {
                if (0f.compareTo(0f) != 0) {
                    view.setNumViewsToShowOnScreen(0f)
                }
            } else if (!assigned.get(5)) {
                if (carouselModel.assigned.get(4) || carouselModel.assigned.get(5)) {
                    view.setNumViewsToShowOnScreen(0f)
                }
            }
            if (models != carouselModel.models) {
                view.setModels(models!!)
            }

            if (itemDecoration == null != (carouselModel.itemDecoration == null)) {
                view.itemDecoration = itemDecoration
            }
        }
    }

    override fun hashCode(): Int {
        val result = (super.hashCode() * 28629151 + if (itemDecoration != null) 1 else 0) * 31
        return (result + (models?.hashCode() ?: 0)) * 887503681 + paddingDp
    }

    /**
     * The view is created in code rather than inflated, which is why getDefaultLayout throws. It
     * fills the parent's width and wraps its height.
     */
    override fun buildView(parent: ViewGroup): View {
        val carousel = CarouselNoSnap(parent.context, null, 0)
        carousel.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return carousel
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun getViewType(): Int = 0

    override fun onVisibilityChanged(
        percentVisibleHeight: Float, percentVisibleWidth: Float,
        visibleHeight: Int, visibleWidth: Int, view: CarouselNoSnap
    ) {
    }

    override fun toString(): String {
        return "CarouselNoSnapModel_{" +
                "itemDecoration_ItemDecoration=" + itemDecoration +
                ", models_List=" + models +
                ", padding_Padding=null" +
                ", hasFixedSize_Boolean=false" +
                ", numViewsToShowOnScreen_Float=" + 0f +
                ", initialPrefetchItemCount_Int=" + 0 +
                ", paddingRes_Int=" + 0 +
                ", paddingDp_Int=" + paddingDp +
                "}" + super.toString()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CarouselNoSnap) {
    }

    /**
     * Detaches the decoration and clears the carousel (cancelling its controller's pending build
     * and dropping its adapter), so the recycled view does not keep this model's state.
     */
    override fun unbind(view: CarouselNoSnap) {
        view.itemDecoration = null
        view.clear()
    }

    /**
     * Full bind: padding follows the first set bit among 2, 6 and 7, else paddingDp. The item
     * count prefers bit 4, then bit 5, else 0 views on screen. Models and decoration are applied
     * last.
     */
    fun applyState(view: CarouselNoSnap) {
        if (assigned.get(2)) {
            view.setPadding(null)
        } else if (assigned.get(6)) {
            view.setPaddingRes(0)
        } else if (assigned.get(7)) {
            view.setPaddingDp(paddingDp)
        } else {
            view.setPaddingDp(paddingDp)
        }
        view.setHasFixedSize(false)
        if (assigned.get(4)) {
            view.setNumViewsToShowOnScreen(0f)
        } else if (assigned.get(5)) {
            view.setInitialPrefetchItemCount(0)
        } else {
            view.setNumViewsToShowOnScreen(0f)
        }
        // Throws NullPointerException if models() was never called; addTo stops that case earlier.
        view.setModels(models!!)
        view.itemDecoration = itemDecoration
    }

    override fun id(id: CharSequence?): CarouselNoSnapModel {
        super.id(id)
        return this
    }

    override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModel {
        assigned.set(0)
        onMutation()
        this.itemDecoration = itemDecoration
        return this
    }

    override fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModel {
        // Bit 1 marks models, which addTo requires.
        assigned.set(1)
        onMutation()
        // Copies the list, so later edits to the caller's list do not change the model after it is
        // added.
        this.models = ArrayList(models)
        return this
    }

    override fun paddingDp(paddingDp: Int): CarouselNoSnapModel {
        // Bit 7 marks paddingDp and clears the padding attributes it excludes (2 and 6).
        assigned.set(7)
        assigned.clear(2)
        assigned.clear(6)
        onMutation()
        this.paddingDp = paddingDp
        return this
    }
}
