/*
 * Describes one full-width grid item for an Epoxy controller: a book, its sensor data, a position
 * and three callbacks, with a FreeBookGridItem built in code rather than from a layout. Fluent
 * setters record each change through onMutation and mark required attributes. addTo rejects a
 * model that is missing book or sensorData. The bind methods copy state onto the view, pushing
 * only differences when a previous model of this type is given. Visibility states become calls on
 * the view's callbacks, and unbind clears the three callbacks so a recycled view keeps none of
 * them.
 */
package com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.VisibilityState
import com.torletor.app.ui.model_helpers.ItemSensorData
import app.model.Book
import java.util.BitSet

class FreeBookGridItemModel : EpoxyModel<FreeBookGridItem>(), GeneratedModel<FreeBookGridItem> {
    // Tracks which required attributes were assigned (1 = sensorData, 2 = book)
    val assignedAttributes = BitSet(6)

    /**
     * Never pushed to the view, but compared in equals and hashCode, so a model that differs only
     * in realPos still counts as changed.
     */
    var realPos: Int = 0

    var sensorData: ItemSensorData? = null

    /**
     * Both book and sensorData must be non-null when bound, because the bind methods dereference
     * them with !!; passing null to the setter still marks the attribute as assigned.
     */
    var book: Book? = null

    var listener: ((Book) -> Unit)? = null

    var visibleChangeListener: ((Boolean, ItemSensorData?) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData?) -> Unit)? = null

    fun sensorData(sensorData: ItemSensorData?): FreeBookGridItemModel {
        // The bit is what addTo checks; onMutation runs before the assignment so that Epoxy's
        // validation catches a change to a model already added to a controller.
        assignedAttributes.set(1)
        onMutation()
        this.sensorData = sensorData
        return this
    }

    fun book(book: Book?): FreeBookGridItemModel {
        assignedAttributes.set(2)
        onMutation()
        this.book = book
        return this
    }

    fun realPos(realPos: Int): FreeBookGridItemModel {
        onMutation()
        this.realPos = realPos
        return this
    }

    fun listener(listener: ((Book) -> Unit)?): FreeBookGridItemModel {
        onMutation()
        this.listener = listener
        return this
    }

    fun visibleChangeListener(listener: ((Boolean, ItemSensorData?) -> Unit)?): FreeBookGridItemModel {
        onMutation()
        this.visibleChangeListener = listener
        return this
    }

    fun fullVisibleChangeListener(listener: ((Boolean, ItemSensorData?) -> Unit)?): FreeBookGridItemModel {
        onMutation()
        this.fullVisibleChangeListener = listener
        return this
    }

    /**
     * Runs before bind and throws if the model's state changed after it was added to the
     * controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: FreeBookGridItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * Runs after one of the bind methods has copied the fields, so the view's own bind() sees the
     * new book, sensorData and callbacks.
     */
    override fun handlePostBind(objectToBind: FreeBookGridItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        objectToBind.bind()
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Checked only after the model has been added to the controller, so a missing attribute
        // throws while the controller builds; book is checked before sensorData.
        if (!assignedAttributes.get(2)) {
            throw IllegalStateException("A value is required for book")
        }
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for sensorData")
        }
    }

    override fun bind(view: FreeBookGridItem) {
        view.visibleChangeListener = visibleChangeListener
        view.fullVisibleChangeListener = fullVisibleChangeListener
        view.book = book!!
        view.sensorData = sensorData!!
        view.listener = listener
    }

    override fun bind(view: FreeBookGridItem, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another type gives no basis for a diff, so every field is pushed.
        if (previouslyBoundModel !is FreeBookGridItemModel) {
            bind(view)
            return
        }
        // Only push the attributes that differ from the previously bound model
        if ((visibleChangeListener == null) != (previouslyBoundModel.visibleChangeListener == null)) {
            view.visibleChangeListener = visibleChangeListener
        }
        if ((fullVisibleChangeListener == null) != (previouslyBoundModel.fullVisibleChangeListener == null)) {
            view.fullVisibleChangeListener = fullVisibleChangeListener
        }
        // Uses Book's equals, so an equal but distinct Book instance is not sent to the view
        // again.
        if (book != previouslyBoundModel.book) {
            view.book = book!!
        }
        if (sensorData != previouslyBoundModel.sensorData) {
            view.sensorData = sensorData!!
        }
        if ((listener == null) != (previouslyBoundModel.listener == null)) {
            view.listener = listener
        }
    }

    /**
     * Only the callbacks are cleared; book and sensorData stay on the view until the next bind
     * overwrites them.
     */
    override fun unbind(view: FreeBookGridItem) {
        view.listener = null
        view.visibleChangeListener = null
        view.fullVisibleChangeListener = null
    }

    override fun buildView(parent: ViewGroup): FreeBookGridItem {
        return FreeBookGridItem(parent.context).apply {
            // Width is MATCH_PARENT and height is WRAP_CONTENT; there is no layout resource, since
            // getDefaultLayout throws.
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Takes every span, so in a 3-column grid the item fills a whole row of 3.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleTop: Int,
        visibleBottom: Int,
        view: FreeBookGridItem
    ) {
        val name = view.book?.name
        System.identityHashCode(view)
    }

    /**
     * Reads the callbacks from the view rather than the model, so they fire only between bind and
     * unbind.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: FreeBookGridItem) {
        when (visibilityState) {
            VisibilityState.INVISIBLE -> {
                val name = view.book?.name
            }
            VisibilityState.VISIBLE -> {
                val name = view.book?.name
            }
            VisibilityState.FOCUSED_VISIBLE -> {
                val name = view.book?.name
            }
            // UNFOCUSED_VISIBLE and FULL_IMPRESSION_VISIBLE drive the full-visibility callback
            // with false and true, and the two partial-impression states below drive
            // visibleChangeListener the same way; INVISIBLE, VISIBLE and FOCUSED_VISIBLE call
            // nothing.
            VisibilityState.UNFOCUSED_VISIBLE -> {
                val name = view.book?.name
                view.fullVisibleChangeListener?.invoke(false, view.sensorData)
            }
            VisibilityState.FULL_IMPRESSION_VISIBLE -> {
                val name = view.book?.name
                view.fullVisibleChangeListener?.invoke(true, view.sensorData)
            }
            VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> {
                val name = view.book?.name
                view.visibleChangeListener?.invoke(true, view.sensorData)
            }
            VisibilityState.PARTIAL_IMPRESSION_INVISIBLE -> {
                val name = view.book?.name
                view.visibleChangeListener?.invoke(false, view.sensorData)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is FreeBookGridItemModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (realPos != other.realPos) {
            return false
        }
        if (sensorData != other.sensorData) {
            return false
        }
        if (book != other.book) {
            return false
        }
        // Callbacks count only by presence, matching the bind diff and hashCode.
        if ((listener == null) != (other.listener == null)) {
            return false
        }
        if ((visibleChangeListener == null) != (other.visibleChangeListener == null)) {
            return false
        }
        return (fullVisibleChangeListener == null) == (other.fullVisibleChangeListener == null)
    }

    /**
     * Each callback adds 1 or 0, so models that differ only in which non-null lambdas they hold
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = (super.hashCode() * 28629151 + realPos) * 31
        result = (result + (sensorData?.hashCode() ?: 0)) * 31
        result = (result + (book?.hashCode() ?: 0)) * 31
        result = (result + (if (listener != null) 1 else 0)) * 31
        result = (result + (if (visibleChangeListener != null) 1 else 0)) * 31
        return result + (if (fullVisibleChangeListener != null) 1 else 0)
    }

    /**
     * Callbacks are left out of the text.
     */
    override fun toString(): String {
        return "FreeBookGridItemModel_{realPos_Int=" + realPos + ", sensorData_ItemSensorData=" + sensorData +
            ", book_Book=" + book + "}" + super.toString()
    }
}
