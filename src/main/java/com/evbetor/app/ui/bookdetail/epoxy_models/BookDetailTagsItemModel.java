/*
 * Epoxy model for a single tag row. It holds a tag string and an optional Function1 that receives
 * that string, and shows them in a full-width BookDetailTagsItem. addTo throws unless tag was set.
 * bind passes the string to bindTags and the callback to setTagListener, and unbind clears the
 * callback. Equality covers the tag text and whether a listener is present.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public final class BookDetailTagsItemModel extends EpoxyModel<BookDetailTagsItem>
    implements GeneratedModel<BookDetailTagsItem> {
  // Attributes that have been assigned; required ones are checked in addTo.
  public final BitSet requiredFlags = new BitSet(2);

  public String tag;

  public Function1 tagListener = null;

  /**
   * Bit 0 is the only bit checked. tagListener's bit 1 is set but never required, so a tag with no
   * listener is valid.
   */
  @Override public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for tag");
    }
  }

  /**
   * Removes the callback so a recycled view holds no reference to the previous model's listener.
   */
  @Override public final void unbind(BookDetailTagsItem object) {
    object.setTagListener(null);
  }

  /**
   * Against a previous tags model, bindTags reruns only if the string changed, and setTagListener
   * runs only if a listener appeared or disappeared. For example, going from "x" with a listener
   * to "x" without one calls only setTagListener(null).
   */
  @Override public final void bind(BookDetailTagsItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookDetailTagsItemModel)) {
      object.bindTags(tag);
      object.setTagListener(tagListener);
      return;
    }

    BookDetailTagsItemModel that = (BookDetailTagsItemModel) previousModel;

    if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
      object.bindTags(tag);
    }
    if ((tagListener == null) != (that.tagListener == null)) {
      object.setTagListener(tagListener);
    }
  }

  @Override public final void bind(BookDetailTagsItem object) {
    object.bindTags(tag);
    object.setTagListener(tagListener);
  }

  @Override public final View buildView(ViewGroup parent) {
    BookDetailTagsItem view = new BookDetailTagsItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Validation only, because bind has already pushed both values to the view.
   */
  @Override public final void handlePostBind(BookDetailTagsItem object, int position) {
    BookDetailTagsItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookDetailTagsItem object, int position) {
    BookDetailTagsItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void onVisibilityChanged(float offsetX, float offsetY, int x, int y, BookDetailTagsItem o) {
    BookDetailTagsItem view = o;
  }

  @Override public final void onVisibilityStateChanged(int position, BookDetailTagsItem object) {
    BookDetailTagsItem view = object;
  }

  @Override public final int getViewType() {
    return 0;
  }

  @Override public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookDetailTagsItemModel)) return false;
    if (!super.equals(o)) return false;
    BookDetailTagsItemModel that = (BookDetailTagsItemModel) o;
    that.getClass();
    if (tag != null ? !tag.equals(that.tag) : that.tag != null) return false;
    if ((tagListener == null) != (that.tagListener == null)) return false;
    return true;
  }

  /**
   * The listener adds 1 when present and 0 when absent, so only its presence affects the hash
   * checked around bind.
   */
  @Override public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + (tag != null ? tag.hashCode() : 0);
    result = 31 * result + (tagListener != null ? 1 : 0);
    return result;
  }

  @Override public final String toString() {
    return "BookDetailTagsItemModel_{" +
        "tag_String=" + tag +
        "}" + super.toString();
  }

  /**
   * Marks tag as given even when the value is null, so tag(null) still passes addTo.
   */
  public BookDetailTagsItemModel tag(String tag) {
    requiredFlags.set(0);
    onMutation();
    this.tag = tag;
    return this;
  }

  public BookDetailTagsItemModel tagListener(Function1<? super String, kotlin.Unit> tagListener) {
    requiredFlags.set(1);
    onMutation();
    this.tagListener = tagListener;
    return this;
  }
}
