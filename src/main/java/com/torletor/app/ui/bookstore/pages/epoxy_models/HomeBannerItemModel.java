/*
 * Describes a full-width banner row for an Epoxy list. The model holds the banners, a position
 * offset and two listeners, builds a HomeBannerItem in code, and copies its fields onto that view
 * when bound. Epoxy calls handlePreBind, then one of the bind methods, then handlePostBind, which
 * asks the view to bind its banners once every field is set. equals, hashCode and the diffing bind
 * judge listeners only by whether they are null, so replacing one non-null listener with another
 * counts as no change. Visibility callbacks go straight to the view, and unbind clears both
 * listeners.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import listener.RecommendListener;

import java.util.ArrayList;
import java.util.BitSet;

import kotlin.jvm.functions.Function2;

public final class HomeBannerItemModel extends EpoxyModel<HomeBannerItem> implements GeneratedModel<HomeBannerItem> {
  /**
   * Required-field flags. addTo throws unless bit 1 is set, so whoever assigns banners must also
   * set that bit before adding the model.
   */
  public final BitSet requiredFields = new BitSet(4);

  /**
   * Passed to the view as its position offset, and defaults to 0 when never assigned.
   */
  public int realPosition = 0;

  public ArrayList banners;

  public Function2 listener = null;

  public RecommendListener visibleChangeListener = null;

  public HomeBannerItemModel() {
  }

  // Runs after the view was bound.
  @Override
  public final void handlePostBind(HomeBannerItem boundObject, int position) {
    HomeBannerItem object = boundObject;
    // Throws when this model's state changed after it was added, so fields must not be mutated
    // once addTo has run.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindBanners();
  }

  // Runs before the view is bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, HomeBannerItem boundObject, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The banners check below runs only after the model has already been added to the controller.
    addWithDebugValidation(controller);
    if (!requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for banners");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HomeBannerItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HomeBannerItemModel that = (HomeBannerItemModel) o;
    if (realPosition != that.realPosition) {
      return false;
    }
    if ((banners != null ? !banners.equals(that.banners) : that.banners != null)) {
      return false;
    }
    // Listeners are compared by presence only, so two models holding different non-null listeners
    // are equal and a listener swap alone does not trigger a rebind.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(HomeBannerItem boundObject) {
    HomeBannerItem object = boundObject;
    object.setPositionOffset(realPosition);
    object.setVisibleChangeListener(visibleChangeListener);
    object.setListener(listener);
    object.banners = banners;
  }

  // Binds again, only updating what differs from the previous model.
  @Override
  public final void bind(HomeBannerItem boundObject, EpoxyModel<?> previousModel) {
    HomeBannerItem object = boundObject;
    // A previous model of another type gives nothing to diff against, so every field is set as in
    // the single-argument bind.
    if (!(previousModel instanceof HomeBannerItemModel)) {
      object.setPositionOffset(realPosition);
      object.setVisibleChangeListener(visibleChangeListener);
      object.setListener(listener);
      object.banners = banners;
      return;
    }
    HomeBannerItemModel that = (HomeBannerItemModel) previousModel;
    if (realPosition != that.realPosition) {
      object.setPositionOffset(realPosition);
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(visibleChangeListener);
    }
    // The listener is re-set only on a change between null and non-null, so a new non-null
    // listener is not pushed to the view here.
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
    if ((banners != null ? !banners.equals(that.banners) : that.banners != null)) {
      object.banners = banners;
    }
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Follows equals: listeners add only 1 or 0, so equal models always hash the same and the
    // bind-time change checks ignore which listener is held.
    result = 28629151 * result + realPosition;
    result = 31 * result + (banners != null ? banners.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    HomeBannerItem generatedView = new HomeBannerItem(parent.getContext());
    // Fills the parent's width and wraps its content height.
    generatedView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return generatedView;
  }

  @Override
  public final int getDefaultLayout() {
    // The view comes from buildView, so any path that asks this model for a layout resource fails
    // here.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole row in a grid, so with 3 spans the banner occupies all 3.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, HomeBannerItem boundObject) {
    // Called for each visibility change the library reports, and any filtering of repeated logs is
    // left to logCardView.
    boundObject.logCardView();
  }

  @Override
  public final String toString() {
    return "HomeBannerItemModel_{"
        + "realPosition_Int=" + realPosition
        + ", banners_List=" + banners
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, HomeBannerItem boundObject) {
    boundObject.onScrollStateChanged(visibilityState);
  }

  @Override
  public final void unbind(HomeBannerItem boundObject) {
    HomeBannerItem object = boundObject;
    // Banners and the position offset stay on the view, and only the two callbacks are removed
    // before the view is reused.
    object.setListener(null);
    object.setVisibleChangeListener(null);
  }
}
