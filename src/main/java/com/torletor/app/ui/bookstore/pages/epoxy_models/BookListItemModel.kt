/*
 * Describes one book row for an Epoxy list. Required setters mark bits in assignedFlags, and addTo
 * rejects the model when any of those bits is missing. bind copies the fields onto a BookListItem;
 * on a rebind it pushes only the fields that differ from the previously bound model, and
 * handlePostBind then asks the view to draw. Epoxy's hash checks before and after binding rely on
 * equals and hashCode, which cover every field but compare listeners only by whether they are
 * present. The visibility callbacks report full and partial visibility changes through the
 * listeners that bind left on the view.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.view.View
import android.view.ViewGroup
import listener.ItemListener
import com.torletor.app.ui.model_helpers.ItemSensorData
import app.model.Book

/**
 * A [com.airbnb.epoxy.EpoxyModel] representing [BookListItem], to be used with Epoxy.
 */
class BookListItemModel : com.airbnb.epoxy.EpoxyModel<BookListItem>(),
    com.airbnb.epoxy.GeneratedModel<BookListItem> {

  /**
   * Bits 2 to 5 record calls to setBook, setPosId, setTitleAction and setSensorData, and these are
   * the bits addTo checks.
   */
  val assignedFlags = java.util.BitSet(9)

  /**
   * Is This Book is the last item fo list
   */
  var isLast: Boolean = false

  /**
   * The Book Own position at a list
   */
  var realPos: Int = 0

  var book: Book? = null

  var posId: String? = null

  var titleAction: String? = null

  var sensorData: ItemSensorData? = null

  /**
   * The listener for calculating view visible information
   */
  var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
      null

  /**
   * The listener for calculating view visible information
   */
  var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
      null

  var listener: ItemListener? = null

  /**
   * Null is rejected before the flag is set, as in the other required setters.
   */
  fun setBook(book: Book?): BookListItemModel {
    // Null is rejected before the bit is set, so a failed call changes neither the flag nor the
    // field.
    requireNotNull(book) { "book cannot be null" }
    this.assignedFlags.set(2)
    // onMutation runs before the field changes, so Epoxy's mutation check sees the model as it was
    // when added.
    onMutation()
    this.book = book
    return this
  }

  fun setPosId(posId: String?): BookListItemModel {
    requireNotNull(posId) { "posId cannot be null" }
    this.assignedFlags.set(3)
    onMutation()
    this.posId = posId
    return this
  }

  fun setSensorData(sensorData: ItemSensorData?): BookListItemModel {
    // Accepts null and still marks bit 5, unlike the other required setters.
    this.assignedFlags.set(5)
    onMutation()
    this.sensorData = sensorData
    return this
  }

  fun setTitleAction(titleAction: String?): BookListItemModel {
    requireNotNull(titleAction) { "titleAction cannot be null" }
    this.assignedFlags.set(4)
    onMutation()
    this.titleAction = titleAction
    return this
  }

  override fun handlePostBind(view: BookListItem, position: Int) {
    // Epoxy compares the current hashCode with the one recorded when the model was added, so a
    // field changed during bind throws here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Runs after bind has copied every field, so the view draws from a complete set of values.
    view.bindData()
  }

  override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: BookListItem, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * Returning the full span count makes the row fill a whole line in a grid.
   */
  override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

  override fun getViewType(): Int = 0

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
      visibleHeight: Int, visibleWidth: Int, view: BookListItem) {
    val bookName = view.book.name
    val bookId = view.book.id
    System.identityHashCode(view)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: BookListItem) {
    when (visibilityState) {
      0 -> {
        val bookName = view.book.name
        val bookId = view.book.id
      }
      1 -> {
        val bookName = view.book.name
        val bookId = view.book.id
      }
      2 -> {
        val bookName = view.book.name
        val bookId = view.book.id
      }
      3 -> {
        // States 3 and 4 report full visibility off and on. The listener and sensor data are read
        // from the view, where bind put them, so once unbind has cleared the listeners nothing is
        // called.
        view.fullVisibleChangeListener?.invoke(false, view.sensorData)
        val bookName = view.book.name
        val bookId = view.book.id
      }
      4 -> {
        view.fullVisibleChangeListener?.invoke(true, view.sensorData)
        val bookName = view.book.name
        val bookId = view.book.id
      }
      5 -> {
        // States 5 and 6 report partial visibility on and off through the other listener.
        view.visibleChangeListener?.invoke(true, view.sensorData)
        val bookName = view.book.name
        val bookId = view.book.id
      }
      6 -> {
        view.visibleChangeListener?.invoke(false, view.sensorData)
        val bookName = view.book.name
        val bookId = view.book.id
      }
    }
  }

    override fun buildView(parent: ViewGroup): View {
       val epoxyView = BookListItem(parent.context).also {
            // The width matches the parent and the height wraps the content.
            it.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
           return@buildView it
        }

      return  epoxyView
    }

    /**
     * Throws because buildView creates the view in code rather than inflating a layout resource.
     */
    override fun getDefaultLayout(): Int =
      throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

  override fun bind(view: BookListItem) {
    // With no earlier model to compare against, every field is copied.
    applyTo(view)
  }

  override fun bind(view: BookListItem,
      previouslyBoundModel: com.airbnb.epoxy.EpoxyModel<*>) {
    // A previous model of any other type falls back to a full applyTo.
    val that= previouslyBoundModel as? BookListItemModel
    if (that == null) {
      applyTo(view)
    } else {
      // Each field is pushed only when it differs from the previous model. For example, if only
      // titleAction changed from "Buy" to "Read", only view.titleAction is set.
      if (this.posId != that.posId) {
        view.posId = posId!!
      }
      // Listeners are compared only by whether they are null, as in equals, so replacing one
      // non-null listener with another leaves the old one on the view.
      if ((this.visibleChangeListener ==null) != (that.visibleChangeListener==null)) {
        view.visibleChangeListener =  visibleChangeListener
      }
      if ((this.fullVisibleChangeListener ==null) != (that.fullVisibleChangeListener==null)) {
        view. fullVisibleChangeListener =  fullVisibleChangeListener
      }
      if (this.titleAction != that.titleAction) {
        view.titleAction = titleAction!!
      }
      if (this.book != that.book) {
        view.book = book!!
      }
      if (this.sensorData != that.sensorData) {
        view.sensorData = sensorData!!
      }
      if ((this.listener ==null) != (that.listener==null)) {
        view.listener =  listener
      }
    }
  }

  override fun unbind(view: BookListItem) {
    // Clearing the listeners stops a recycled view from reporting visibility or clicks to this
    // model's callbacks. The data fields stay on the view.
    view.visibleChangeListener = null
    view.fullVisibleChangeListener = null
    view.listener = null
  }

  fun applyTo(view: BookListItem) {
    // Each `!!` throws NullPointerException if its field is still null at bind time.
    view.posId = posId!!
    view.let {
     it.visibleChangeListener =  visibleChangeListener
     it. fullVisibleChangeListener =  fullVisibleChangeListener
    }
    view.let {
      it.titleAction = titleAction!!
      it.book = book!!
      it.sensorData = sensorData!!
    }
    view.listener =  listener
  }

    override fun addTo(controller: com.airbnb.epoxy.EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)

        // Fails with IllegalStateException when a required setter was never called. Assigning the
        // property directly does not set its bit.
        check(this.assignedFlags[3]) {
            "A value is required for posId"
        }
        check(this.assignedFlags[4]) {
            "A value is required for titleAction"
        }
        check(this.assignedFlags[2]) {
            "A value is required for book"
        }
        check(this.assignedFlags[5]) {
            "A value is required for sensorData"
        }
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is BookListItemModel) return false
    // The base model's equals is checked first, before the fields below.
    if (!super.equals(other)) return false

    if (this.isLast != other.isLast) {
      return false
    }
    if (this.realPos != other.realPos) {
      return false
    }
    if (this.book != other.book) {
      return false
    }
    if (this.posId !=  other.posId) {
      return false
    }
    if (this.titleAction !=  other.titleAction) {
      return false
    }
    if (this.sensorData !=  other.sensorData) {
      return false
    }
    // Two models that differ only in which lambda they hold compare equal here, so Epoxy neither
    // rebinds them nor resends the listener.
    if ((this.visibleChangeListener ==null) !=  (other.visibleChangeListener
            ==null)) {
      return false
    }
    if ((this.fullVisibleChangeListener ==null) !=  (other.fullVisibleChangeListener
            ==null)) {
      return false
    }
    if ((this.listener ==null) !=  (other.listener==null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Fields are folded in the same order as in equals. For example, with isLast false, realPos 3
    // and everything else null, the result after this line is super.hashCode() * 28629151, and
    // after the next line it is 31 times that plus 3.
    var result = super.hashCode() * 28629151 + (if (isLast) 1 else 0)
    result = 31 * result + realPos
    result = 31 * result + (book?.hashCode() ?: 0)
    result = 31 * result + (posId?.hashCode() ?: 0)
    result = 31 * result + (titleAction?.hashCode() ?: 0)
    result = 31 * result + (sensorData?.hashCode() ?: 0)
    // Each listener adds 1 when present and 0 when absent, never its own hash, which keeps
    // hashCode consistent with equals.
    result = 31 * result + (if (visibleChangeListener != null) 1 else 0)
    result = 31 * result + (if (fullVisibleChangeListener != null) 1 else 0)
    result = 31 * result + (if (listener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    // Leaves out the listeners and ends with the base model's own toString.
    return "BookListItemModel_{" +
        "isLast_Boolean=" + isLast +
        ", realPos_Int=" + realPos +
        ", book_Book=" + book +
        ", posId_String=" + posId +
        ", titleAction_String=" + titleAction +
        ", sensorData_ItemSensorData=" + sensorData +
        "}" + super.toString()
  }
}
