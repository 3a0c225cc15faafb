/*
 * Epoxy model that builds a full-width PaymentSkuItem in code and hands it a SKU, a channel string
 * and a click callback. Setters record each prop in assignedAttributes before changing it, and
 * addTo requires both product and channel to have been set. equals and hashCode drive diffing, and
 * the two-argument bind reapplies only the changed props. handlePostBind then lets the view render
 * through bindProduct.
 */
package com.evbetor.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.evbetor.app.ui.payment.billing.SkuWrapper;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public final class PaymentSkuItemModel extends EpoxyModel implements GeneratedModel {

  public SkuWrapper product;

  public String channel;

  // Tracks which props have been assigned; bits 0 and 1 are the required product and channel.
  public final BitSet assignedAttributes = new BitSet(3);

  /**
   * Only its nullness counts in equals, hashCode and the diffing bind, so a new non-null callback
   * replacing an old one is not pushed to a bound view.
   */
  public Function1 listener = null;

  @Override
  public final void handlePostBind(Object object, int position) {
    PaymentSkuItem view = (PaymentSkuItem) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called last, after product, channel and listener are set, so bindProduct works from the
    // complete state.
    view.bindProduct();
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    BitSet assignedAttributes = this.assignedAttributes;
    // Product is checked before channel, so a model missing both reports product. A prop set to
    // null still passes, because only the setter call sets the bit.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for product");
    }
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for channel");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaymentSkuItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentSkuItemModel that = (PaymentSkuItemModel) o;
    if (product != null ? !product.equals(that.product) : that.product != null) {
      return false;
    }
    if (channel != null ? !channel.equals(that.channel) : that.channel != null) {
      return false;
    }
    return (listener == null) == (that.listener == null);
  }

  @Override
  public final void bind(Object object) {
    PaymentSkuItem view = (PaymentSkuItem) object;
    view.product = product;
    view.channel = channel;
    view.setListener(listener);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    PaymentSkuItem view = (PaymentSkuItem) object;
    if (!(previousModel instanceof PaymentSkuItemModel)) {
      view.product = product;
      view.channel = channel;
      view.setListener(listener);
      return;
    }

    PaymentSkuItemModel that = (PaymentSkuItemModel) previousModel;

    // Props are compared with the previous model on this view, and only changed ones are written.
    if (this.product != null ? !this.product.equals(that.product) : that.product != null) {
      view.product = product;
    }
    if (this.channel != null ? !this.channel.equals(that.channel) : that.channel != null) {
      view.channel = channel;
    }
    if ((this.listener == null) != (that.listener == null)) {
      view.setListener(listener);
    }
  }

  @Override
  public final int hashCode() {
    // Int math wraps on overflow. Take super hash 0, product null, channel "a" (hash 97) and no
    // listener: 0, then 0*31 = 0, then (0+97)*31 + 0 = 3007.
    int result = super.hashCode() * 28629151;
    result = (result + (product != null ? product.hashCode() : 0)) * 31;
    return (result + (channel != null ? channel.hashCode() : 0)) * 31 + (listener != null ? 1 : 0);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new PaymentSkuItem(parent.getContext());
    // Width matches the parent and height wraps the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, Object view) {
  }

  @Override
  public final String toString() {
    return "PaymentSkuItemModel_{product_SkuWrapper=" + product + ", channel_String=" + channel + "}"
      + super.toString();
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view) {
  }

  /**
   * The callback is dropped so a recycled view cannot call back into the old model's listener.
   */
  @Override
  public final void unbind(Object object) {
    ((PaymentSkuItem) object).setListener(null);
  }

    @Override
    public PaymentSkuItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public PaymentSkuItemModel product(SkuWrapper product) {
        assignedAttributes.set(0);
        onMutation();
        this.product = product;
        return this;
    }

    public PaymentSkuItemModel channel(String channel) {
        assignedAttributes.set(1);
        onMutation();
        this.channel = channel;
        return this;
    }

    public PaymentSkuItemModel listener(Function1 listener) {
        assignedAttributes.set(2);
        onMutation();
        this.listener = listener;
        return this;
    }
}
