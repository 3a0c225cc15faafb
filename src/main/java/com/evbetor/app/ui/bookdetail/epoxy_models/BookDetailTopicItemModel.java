/*
 * Epoxy model for a book topic entry. It holds a BookTopic, a position number and an optional
 * Function1 that receives the topic, and drives a full-width BookDetailTopicItem. book must be set
 * before addTo. bind assigns the topic and callback, handlePostBind calls bindData, and unbind
 * clears the callback. Visibility callbacks are forwarded to logExposure and dispatchEvent.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.BookTopic;

import kotlin.jvm.functions.Function1;

public final class BookDetailTopicItemModel extends EpoxyModel<BookDetailTopicItem>
    implements GeneratedModel<BookDetailTopicItem> {
  // Attributes that have been assigned; required ones are checked in addTo.
  public final BitSet requiredFlags = new BitSet(3);

  public BookTopic book;

  /**
   * realPos takes part in equality and the hash but is never passed to the view. Changing only
   * realPos makes Epoxy see the model as changed.
   */
  public int realPos = 0;

  public Function1 listener = null;

  /**
   * Only bit 1 (book) is checked. realPos (bit 0) and listener (bit 2) may be left unset.
   */
  @Override public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
  }

  @Override public final void unbind(BookDetailTopicItem object) {
    object.setListener(null);
  }

  /**
   * The topic is reassigned only when it is not equal to the previous one, and the callback only
   * when its presence changes. A difference in realPos alone touches nothing on the view.
   */
  @Override public final void bind(BookDetailTopicItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookDetailTopicItemModel)) {
      object.book = book;
      object.setListener(listener);
      return;
    }

    BookDetailTopicItemModel that = (BookDetailTopicItemModel) previousModel;

    if (book != null ? !book.equals(that.book) : that.book != null) {
      object.book = book;
    }
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
    if (realPos != that.realPos) {
      object.getClass();
    }
  }

  @Override public final void bind(BookDetailTopicItem object) {
    object.book = book;
    object.setListener(listener);
  }

  @Override public final View buildView(ViewGroup parent) {
    BookDetailTopicItem view = new BookDetailTopicItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Renders through bindData once bind has assigned both the topic and the listener.
   */
  @Override public final void handlePostBind(BookDetailTopicItem object, int position) {
    BookDetailTopicItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bindData();
  }

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookDetailTopicItem object, int position) {
    BookDetailTopicItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The visibility numbers are ignored, and each report triggers logExposure.
   */
  @Override public final void onVisibilityChanged(float offsetX, float offsetY, int x, int y, BookDetailTopicItem o) {
    BookDetailTopicItem view = o;
    view.logExposure();
  }

  /**
   * The int received here is forwarded unchanged to dispatchEvent.
   */
  @Override public final void onVisibilityStateChanged(int position, BookDetailTopicItem object) {
    BookDetailTopicItem view = object;
    view.dispatchEvent(position);
  }

  @Override public final int getViewType() {
    return 0;
  }

  @Override public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Two models with the same topic but different realPos are unequal. Two models that differ only
   * in their listener instances are equal.
   */
  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookDetailTopicItemModel)) return false;
    if (!super.equals(o)) return false;
    BookDetailTopicItemModel that = (BookDetailTopicItemModel) o;
    that.getClass();
    if (realPos != that.realPos) return false;
    if (book != null ? !book.equals(that.book) : that.book != null) return false;
    if ((listener == null) != (that.listener == null)) return false;
    return true;
  }

  @Override public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + realPos;
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override public final String toString() {
    return "BookDetailTopicItemModel_{" +
        "realPos_Int=" + realPos +
        ", book_BookTopic=" + book +
        "}" + super.toString();
  }

  public BookDetailTopicItemModel book(BookTopic book) {
    requiredFlags.set(1);
    onMutation();
    this.book = book;
    return this;
  }

  public BookDetailTopicItemModel realPos(int realPos) {
    requiredFlags.set(0);
    onMutation();
    this.realPos = realPos;
    return this;
  }

  /**
   * Bit 2 is recorded but never required. Passing null is allowed, and bind then hands null to the
   * view.
   */
  public BookDetailTopicItemModel listener(Function1<? super BookTopic, kotlin.Unit> listener) {
    requiredFlags.set(2);
    onMutation();
    this.listener = listener;
    return this;
  }
}
