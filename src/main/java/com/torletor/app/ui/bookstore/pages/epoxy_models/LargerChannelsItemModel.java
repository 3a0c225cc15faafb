/*
 * Describes a full-width channels row for an Epoxy list. The model holds one StoreRecommend and a
 * listener, builds a LargerChannelsItem in code, and copies both onto it when bound. After
 * binding, handlePostBind asks the view to bind its channels, so the recommend field is already
 * set when that runs. equals, hashCode and the diffing bind compare the listener only by whether
 * it is null. Visibility callbacks are ignored, and unbind both clears the listener and detaches
 * the view's touch listener.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.StoreRecommend;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

public final class LargerChannelsItemModel extends EpoxyModel<LargerChannelsItem> implements GeneratedModel<LargerChannelsItem> {
  /**
   * Required-field flags. addTo throws unless bit 0 is set, so assigning recommend must go
   * together with setting that bit.
   */
  public final BitSet requiredFields = new BitSet(2);

  public StoreRecommend recommend;

  public Function2 listener = null;

  public LargerChannelsItemModel() {
  }

  // Runs after the view was bound.
  @Override
  public final void handlePostBind(LargerChannelsItem boundObject, int position) {
    LargerChannelsItem object = boundObject;
    // Throws if fields changed after the model was added, and bindChannels below then sees the
    // values that bind just set.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindChannels();
  }

  // Runs before the view is bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, LargerChannelsItem boundObject, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LargerChannelsItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LargerChannelsItemModel that = (LargerChannelsItemModel) o;
    if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
      return false;
    }
    // Presence-only listener check, so two models with different non-null listeners compare equal.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(LargerChannelsItem boundObject) {
    LargerChannelsItem object = boundObject;
    object.setListener(listener);
    object.recommend = recommend;
  }

  // Binds again, only updating what differs from the previous model.
  @Override
  public final void bind(LargerChannelsItem boundObject, EpoxyModel<?> previousModel) {
    LargerChannelsItem object = boundObject;
    // No previous model of this type to diff against, so both fields are set.
    if (!(previousModel instanceof LargerChannelsItemModel)) {
      object.setListener(listener);
      object.recommend = recommend;
      return;
    }
    LargerChannelsItemModel that = (LargerChannelsItemModel) previousModel;
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
    // recommend is replaced only when equals reports a difference, so an equal but distinct
    // StoreRecommend leaves the view's existing object in place.
    if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
      object.recommend = recommend;
    }
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: recommend contributes its own hash, and the listener contributes 1 or 0.
    result = 28629151 * result + (recommend != null ? recommend.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    LargerChannelsItem generatedView = new LargerChannelsItem(parent.getContext());
    generatedView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return generatedView;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full row whatever the grid's span count.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  /**
   * Visibility events are accepted but do nothing for this row.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, LargerChannelsItem boundObject) {
  }

  @Override
  public final String toString() {
    return "LargerChannelsItemModel_{"
        + "recommend_StoreRecommend=" + recommend
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, LargerChannelsItem boundObject) {
  }

  @Override
  public final void unbind(LargerChannelsItem boundObject) {
    LargerChannelsItem object = boundObject;
    object.setListener(null);
    // The touch listener is detached along with the click listener, so the reused view holds
    // neither of this model's handlers.
    object.detachTouchListener();
  }
}
