/*
 * Epoxy model for a section heading. It holds a title, a moreTitle subtitle, a clickAble flag that
 * controls the more button, and a Function0 for that button. No field is required: the titles
 * default to empty strings, the flag to false and the click callback to none. bind pushes each
 * value through the view's setters, handlePostBind calls bindData to render them, and unbind
 * clears the click callback.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

public final class BookDetailTitleItemModel extends EpoxyModel<BookDetailTitleItem>
    implements GeneratedModel<BookDetailTitleItem> {
  /**
   * Because of the "" defaults, an unset title reaches setTitle as an empty string rather than
   * null.
   */
  public String moduleTitle = "";

  public String moreTitle = "";

  public boolean clickAble = false;

  public Function0 moreClick = null;

  /**
   * With no required fields, only the base add and the debug validation run.
   */
  @Override public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * Clears the click callback so a recycled view cannot trigger the old model's action.
   */
  @Override public final void unbind(BookDetailTitleItem object) {
    object.setMoreClick(null);
  }

  /**
   * Against a previous model of this class, each setter runs only for a value that changed. For
   * example, flipping only clickAble from false to true calls just setShowMoreButton(true).
   * moreClick is compared by presence only.
   */
  @Override public final void bind(BookDetailTitleItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookDetailTitleItemModel)) {
      object.setTitle(moduleTitle);
      object.setShowMoreButton(clickAble);
      object.setSubtitle(moreTitle);
      object.setMoreClick(moreClick);
      return;
    }

    BookDetailTitleItemModel that = (BookDetailTitleItemModel) previousModel;

    if (moduleTitle != null ? !moduleTitle.equals(that.moduleTitle) : that.moduleTitle != null) {
      object.setTitle(moduleTitle);
    }
    if (clickAble != that.clickAble) {
      object.setShowMoreButton(clickAble);
    }
    if (moreTitle != null ? !moreTitle.equals(that.moreTitle) : that.moreTitle != null) {
      object.setSubtitle(moreTitle);
    }
    if ((moreClick == null) != (that.moreClick == null)) {
      object.setMoreClick(moreClick);
    }
  }

  /**
   * Full bind, setting the title, button visibility, subtitle and click callback in that order.
   */
  @Override public final void bind(BookDetailTitleItem object) {
    object.setTitle(moduleTitle);
    object.setShowMoreButton(clickAble);
    object.setSubtitle(moreTitle);
    object.setMoreClick(moreClick);
  }

  @Override public final View buildView(ViewGroup parent) {
    BookDetailTitleItem view = new BookDetailTitleItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * bindData runs after bind has called all four setters, so it sees the final values.
   */
  @Override public final void handlePostBind(BookDetailTitleItem object, int position) {
    BookDetailTitleItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bindData();
  }

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookDetailTitleItem object, int position) {
    BookDetailTitleItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void onVisibilityChanged(float offsetX, float offsetY, int x, int y, BookDetailTitleItem o) {
    BookDetailTitleItem view = o;
  }

  @Override public final void onVisibilityStateChanged(int position, BookDetailTitleItem object) {
    BookDetailTitleItem view = object;
  }

  @Override public final int getViewType() {
    return 0;
  }

  @Override public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Strings are compared null-safely, so a model whose moduleTitle is null differs from one whose
   * moduleTitle is "".
   */
  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookDetailTitleItemModel)) return false;
    if (!super.equals(o)) return false;
    BookDetailTitleItemModel that = (BookDetailTitleItemModel) o;
    that.getClass();
    if (moduleTitle != null ? !moduleTitle.equals(that.moduleTitle) : that.moduleTitle != null) return false;
    if (moreTitle != null ? !moreTitle.equals(that.moreTitle) : that.moreTitle != null) return false;
    if (clickAble != that.clickAble) return false;
    if ((moreClick == null) != (that.moreClick == null)) return false;
    return true;
  }

  @Override public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + (moduleTitle != null ? moduleTitle.hashCode() : 0);
    result = 31 * result + (moreTitle != null ? moreTitle.hashCode() : 0);
    result = 31 * result + (clickAble ? 1 : 0);
    result = 31 * result + (moreClick != null ? 1 : 0);
    return result;
  }

  @Override public final String toString() {
    return "BookDetailTitleItemModel_{" +
        "moduleTitle_String=" + moduleTitle +
        ", moreTitle_String=" + moreTitle +
        ", clickAble_Boolean=" + clickAble +
        "}" + super.toString();
  }

  public BookDetailTitleItemModel moduleTitle(String moduleTitle) {
    onMutation();
    this.moduleTitle = moduleTitle;
    return this;
  }

  public BookDetailTitleItemModel moreTitle(String moreTitle) {
    onMutation();
    this.moreTitle = moreTitle;
    return this;
  }

  /**
   * This value reaches the view through setShowMoreButton during bind.
   */
  public BookDetailTitleItemModel clickAble(boolean clickAble) {
    onMutation();
    this.clickAble = clickAble;
    return this;
  }

  /**
   * Passing null removes the click callback on the next bind where the callback's presence
   * changes.
   */
  public BookDetailTitleItemModel moreClick(Function0 moreClick) {
    onMutation();
    this.moreClick = moreClick;
    return this;
  }
}
