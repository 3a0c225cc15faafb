/*
 * Epoxy model that shows a book's intro text in a full-width BookDetailIntroItem view built in
 * code. The builder method bookIntro stores the text, and addTo registers the model with a
 * controller. bind copies the text into the view's description field, and handlePostBind then
 * calls bindDescription so the view renders it. equals and hashCode cover only bookIntro plus the
 * base model state, so Epoxy's diffing reacts only to changes in the text.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public final class BookDetailIntroItemModel extends EpoxyModel<BookDetailIntroItem>
    implements GeneratedModel<BookDetailIntroItem> {
  public String bookIntro;

  /**
   * Runs the base addTo, then addWithDebugValidation, which lets the later validate calls detect a
   * model changed after being added. No field is required, so a null bookIntro is accepted.
   */
  @Override public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override public final void unbind(BookDetailIntroItem object) {
    object.getClass();
  }

  /**
   * With a previous model of this class, description is reassigned only when the text differs,
   * using a null-safe comparison. For example, "A" to "A" skips the write, while "A" to null
   * writes null. Any other previous model gets a full write.
   */
  @Override public final void bind(BookDetailIntroItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookDetailIntroItemModel)) {
      object.description = bookIntro;
      return;
    }

    BookDetailIntroItemModel that = (BookDetailIntroItemModel) previousModel;

    if (bookIntro != null ? !bookIntro.equals(that.bookIntro) : that.bookIntro != null) {
      object.description = bookIntro;
    }
  }

  @Override public final void bind(BookDetailIntroItem object) {
    object.description = bookIntro;
  }

  @Override public final View buildView(ViewGroup parent) {
    BookDetailIntroItem view = new BookDetailIntroItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Runs after bind, so bindDescription sees the description just assigned. The check before it
   * throws if the model's hash changed during bind.
   */
  @Override public final void handlePostBind(BookDetailIntroItem object, int position) {
    BookDetailIntroItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bindDescription();
  }

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookDetailIntroItem object, int position) {
    BookDetailIntroItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override public final void onVisibilityChanged(float offsetX, float offsetY, int x, int y, BookDetailIntroItem o) {
    BookDetailIntroItem view = o;
  }

  @Override public final void onVisibilityStateChanged(int position, BookDetailIntroItem object) {
    BookDetailIntroItem view = object;
  }

  @Override public final int getViewType() {
    return 0;
  }

  /**
   * Returns every span, so in a 3-span grid the item fills the whole row.
   */
  @Override public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookDetailIntroItemModel)) return false;
    if (!super.equals(o)) return false;
    BookDetailIntroItemModel that = (BookDetailIntroItemModel) o;
    that.getClass();
    if (bookIntro != null ? !bookIntro.equals(that.bookIntro) : that.bookIntro != null) return false;
    return true;
  }

  @Override public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + (bookIntro != null ? bookIntro.hashCode() : 0);
    return result;
  }

  @Override public final String toString() {
    return "BookDetailIntroItemModel_{" +
        "bookIntro_String=" + bookIntro +
        "}" + super.toString();
  }

  /**
   * onMutation runs before the assignment so Epoxy can refuse changes to a model that was already
   * added.
   */
  public BookDetailIntroItemModel bookIntro(String bookIntro) {
    onMutation();
    this.bookIntro = bookIntro;
    return this;
  }
}
