/*
 * Describes a list row that only inflates a fixed "no more" layout and binds no data. Its add,
 * bind and unbind steps therefore do nothing beyond the library's own checks. With no fields of
 * its own, equality and hash rest entirely on the base model. The pre- and post-bind hooks still
 * verify that the model was not changed after it was added.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class LoadMoreEndedItemModel extends EpoxyModel<View> implements GeneratedModel<View> {
  public LoadMoreEndedItemModel() {
  }

  // Runs after the view was bound.
  @Override
  public final void handlePostBind(View boundObject, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Runs before the view is bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, View boundObject, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LoadMoreEndedItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Scales the base hash by a constant, so models that are equal by the base still hash alike.
    result = 923521 * result;
    return result;
  }

  @Override
  public final int getDefaultLayout() {
    // This class defines no buildView, so the library inflates this layout for the row.
    return com.mirotro.academy.R.layout.base_no_more;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, View boundObject) {
  }

  @Override
  public final String toString() {
    return "LoadMoreEndedItem_{"
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, View boundObject) {
  }

  /**
   * Nothing to release, since binding sets nothing on the view.
   */
  @Override
  public final void unbind(View boundObject) {
  }
}
