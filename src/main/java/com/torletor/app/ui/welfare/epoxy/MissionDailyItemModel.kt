/*
 * Epoxy model that builds a MissionDailyItem in code and pushes a BenefitItem and an optional
 * click callback into it. addTo() registers the model with a controller and then rejects it unless
 * bit 0 of assignedAttributes is set. A full bind copies both values to the view. A partial bind
 * compares against the previously bound model and writes only what differs. equals() and
 * hashCode() use the same comparison, which counts only whether the callback is present. After
 * each bind the view renders itself, and unbind drops the callback reference.
 */
package com.torletor.app.ui.welfare.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.model.BenefitItem
import java.util.BitSet

/**
 * The view is built in code rather than from a layout resource, so getDefaultLayout() throws.
 */
class MissionDailyItemModel : EpoxyModel<MissionDailyItem>(), GeneratedModel<MissionDailyItem> {

    /**
     * Must be non-null by bind time, because both bind paths dereference it with !!; a null here
     * throws NullPointerException.
     */
    var daily: BenefitItem? = null

    /**
     * Bit 0 marks daily as assigned. addTo() throws when it is clear.
     */
    val assignedAttributes = BitSet(2)

    /**
     * Only whether this is null takes part in equals(), hashCode() and the partial bind, so
     * swapping one non-null lambda for another counts as no change.
     */
    var dailyListener: ((daily: BenefitItem) -> Unit)? = null

    override fun handlePostBind(item: MissionDailyItem, position: Int) {
        // Runs after the view already holds the new values, so renderDaily() sees both daily and
        // the listener in place.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        item.renderDaily()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, item: MissionDailyItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for daily")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is MissionDailyItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (daily != other.daily) {
            return false
        }
        return (dailyListener == null) == (other.dailyListener == null)
    }

    override fun bind(view: MissionDailyItem) {
        view.dailyListener = dailyListener
        view.daily = daily!!
    }

    /**
     * Example: if the old model had a listener and this one has a different non-null listener, the
     * null-ness matches, so the view keeps the old lambda. A changed daily is always written to
     * the view.
     */
    override fun bind(view: MissionDailyItem, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is MissionDailyItemModel) {
            view.dailyListener = dailyListener
            view.daily = daily!!
        } else {
            if ((dailyListener == null) != (previouslyBoundModel.dailyListener == null)) {
                view.dailyListener = dailyListener
            }
            if (daily != previouslyBoundModel.daily) {
                view.daily = daily!!
            }
        }
    }

    override fun hashCode(): Int {
        // Example: a super hash of 1 gives 28629151; with daily null and a listener set, 28629151
        // * 31 + 1 = 887503682.
        val result = super.hashCode() * 28629151
        return (result + (daily?.hashCode() ?: 0)) * 31 + (if (dailyListener != null) 1 else 0)
    }

    override fun buildView(parent: ViewGroup): View {
        val view: View = MissionDailyItem(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Returning the full span count makes the item fill a whole row in a grid.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: MissionDailyItem
    ) {
    }

    override fun toString(): String {
        return "MissionDailyItemModel_{daily_BenefitItem=$daily}" + super.toString()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: MissionDailyItem) {
    }

    /**
     * Clears only the listener, so a recycled view holds no callback; daily stays on the view.
     */
    override fun unbind(view: MissionDailyItem) {
        view.dailyListener = null
    }
}
