/*
 * Describes the navigation strip for an Epoxy list. bind hands the navigation list and the click
 * listener to a NavigatorItem, and handlePostBind then asks the view to build its entries. A
 * rebind pushes only what changed from the previous model, and unbind clears the listener and
 * detaches the view's touch listener. addTo requires bit 0 of assignedFlags. equals and hashCode
 * cover the list and whether a listener is present, and Epoxy's checks before and after binding
 * rely on them.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import java.util.BitSet
import app.model.StoreNavigation

/**
 * A model that represents [NavigatorItem] to be used with Epoxy; the view state is saved.
 */
public class NavigatorItemModel : com.airbnb.epoxy.EpoxyModel<NavigatorItem>(), com.airbnb.epoxy.GeneratedModel<NavigatorItem> {

    /**
     * Bit 0 stands for storeNavigation and is the only bit addTo checks.
     */
    val assignedFlags = BitSet(2)

    var storeNavigation: ArrayList<StoreNavigation>? = null

    /**
     * the listener of navigation's click
     */
    public var listener: ((StoreNavigation) -> Unit)? = null

    override fun handlePostBind(view: NavigatorItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Called after bind has set both properties, so the entries are built from the current
        // data.
        view.bindNavigation()
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: NavigatorItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

    override fun getViewType(): Int = 0

    /**
     * Epoxy saves this view's state when it is unbound and restores it when a model with the same
     * id is bound again.
     */
    override fun shouldSaveViewState(): Boolean = true

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
            visibleHeight: Int, visibleWidth: Int, view: NavigatorItem) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: NavigatorItem) {
    }

    override fun bind(view: NavigatorItem) {
        // Throws NullPointerException if storeNavigation is still null.
        view.storeNavigation = this.storeNavigation!!
        view.listener = this.listener
    }

    override fun buildView(parent: android.view.ViewGroup): android.view.View {
        val epoxyView = NavigatorItem(parent.context, null).also {
            it.layoutParams = android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            return@buildView it
        }

        return  epoxyView
    }
    override fun getDefaultLayout() : Int =
            throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun bind(view: NavigatorItem, previouslyBoundModel: com.airbnb.epoxy.EpoxyModel<*>) {
        if (previouslyBoundModel !is NavigatorItemModel) {
            view.storeNavigation = this.storeNavigation!!
            view.listener = this.listener
            return
        }
        // only update attributes that have changed
        if (this.storeNavigation != previouslyBoundModel.storeNavigation) {
            view.storeNavigation = this.storeNavigation!!
        }
        // Only a change in whether a listener is present gets pushed; a different non-null lambda
        // leaves the old one on the view.
        if ((this.listener ==null) !=  (previouslyBoundModel.listener==null)) {
            view.listener = this.listener
        }
    }

    override fun unbind(view: NavigatorItem) {
        view.listener = null
        // The recycled view keeps neither the click listener nor the touch handling for its next
        // model.
        view.detachTouchListener()
    }

    override fun addTo(controller: com.airbnb.epoxy.EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)

        check(this.assignedFlags[0]) {
            "A value is required for storeNavigation"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigatorItemModel) return false
        if (!super.equals(other)) return false

        if (this.storeNavigation != other.storeNavigation) {
            return false
        }
        if ((this.listener ==null) !=  (other.listener==null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // With storeNavigation null and a listener set, the final result is 31 * (super.hashCode()
        // * 28629151) + 1. A non-null list contributes a hash that depends on its elements.
        var result = super.hashCode() * 28629151 + (storeNavigation?.hashCode() ?: 0)
        result = 31 * result + (if (listener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NavigatorItemModel_{" +
                "storeNavigation_List=" + storeNavigation +
                "}" + super.toString()
    }
}
