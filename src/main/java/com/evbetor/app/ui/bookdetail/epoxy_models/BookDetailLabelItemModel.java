/*
 * Epoxy model that feeds a book evaluation string to a full-width BookDetailLabelItem view.
 * bookEvaluation must be set through its builder before addTo, which otherwise throws. bind passes
 * the string straight to the view's bindEvaluation, with no post-bind step. Equality and hash
 * depend on the string, so Epoxy rebinds the row only when the string changes.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public final class BookDetailLabelItemModel extends EpoxyModel<BookDetailLabelItem>
    implements GeneratedModel<BookDetailLabelItem> {
  // Attributes that have been assigned; required ones are checked in addTo.
  public final BitSet requiredFlags = new BitSet(1);

  public String bookEvaluation;

  /**
   * The requirement check comes after the base add steps, so a missing value fails at add time.
   * Bit 0 is set by any call to bookEvaluation, even with null, so bookEvaluation(null) passes
   * this check.
   */
  @Override public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for bookEvaluation");
    }
  }

  @Override public final void unbind(BookDetailLabelItem object) {
    object.getClass();
  }

  /**
   * When the previous model was also a label model, bindEvaluation is skipped if both strings are
   * equal or both are null. Otherwise it runs with the new value, which may be null.
   */
  @Override public final void bind(BookDetailLabelItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookDetailLabelItemModel)) {
      object.bindEvaluation(bookEvaluation);
      return;
    }

    BookDetailLabelItemModel that = (BookDetailLabelItemModel) previousModel;

    if (bookEvaluation != null ? !bookEvaluation.equals(that.bookEvaluation) : that.bookEvaluation != null) {
      object.bindEvaluation(bookEvaluation);
    }
  }

  @Override public final void bind(BookDetailLabelItem object) {
    object.bindEvaluation(bookEvaluation);
  }

  @Override public final View buildView(ViewGroup parent) {
    BookDetailLabelItem view = new BookDetailLabelItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Only checks that the model was not changed during bind, since bind has already pushed the
   * value to the view.
   */
  @Override public final void handlePostBind(BookDetailLabelItem object, int position) {
    BookDetailLabelItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookDetailLabelItem object, int position) {
    BookDetailLabelItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void onVisibilityChanged(float offsetX, float offsetY, int x, int y, BookDetailLabelItem o) {
    BookDetailLabelItem view = o;
  }

  @Override public final void onVisibilityStateChanged(int position, BookDetailLabelItem object) {
    BookDetailLabelItem view = object;
  }

  @Override public final int getViewType() {
    return 0;
  }

  @Override public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookDetailLabelItemModel)) return false;
    if (!super.equals(o)) return false;
    BookDetailLabelItemModel that = (BookDetailLabelItemModel) o;
    that.getClass();
    if (bookEvaluation != null ? !bookEvaluation.equals(that.bookEvaluation) : that.bookEvaluation != null) return false;
    return true;
  }

  /**
   * The base hash is mixed with the string's hash. Changing either the id or the string therefore
   * changes the value that the pre-bind and post-bind checks compare against.
   */
  @Override public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + (bookEvaluation != null ? bookEvaluation.hashCode() : 0);
    return result;
  }

  @Override public final String toString() {
    return "BookDetailLabelItemModel_{" +
        "bookEvaluation_String=" + bookEvaluation +
        "}" + super.toString();
  }

  /**
   * Sets the required bit first so addTo sees the value as given. onMutation then lets Epoxy
   * reject the change if the model was already added.
   */
  public BookDetailLabelItemModel bookEvaluation(String bookEvaluation) {
    requiredFlags.set(0);
    onMutation();
    this.bookEvaluation = bookEvaluation;
    return this;
  }
}
