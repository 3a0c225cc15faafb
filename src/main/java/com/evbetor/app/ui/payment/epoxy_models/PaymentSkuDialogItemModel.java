/*
 * Epoxy model that builds a PaymentSkuDialogItem in code and hands it a SKU, a list index, the
 * selected position and a click callback. Each builder setter records its prop in
 * assignedAttributes, and addTo rejects the model if product was never set. During diffing, equals
 * and hashCode decide whether a row changed. The two-argument bind then pushes only the props that
 * differ from the previous model, and handlePostBind has the view render through bindSku.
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

public final class PaymentSkuDialogItemModel extends EpoxyModel implements GeneratedModel {

  public SkuWrapper product;

  // Tracks which props have been assigned; bit 2 is the required product.
  public final BitSet assignedAttributes = new BitSet(4);

  public int realIndex = 0;

  public int selectPos = 0;

  /**
   * Compared only by whether it is null, in equals, hashCode and the diffing bind, so swapping one
   * non-null callback for another does not count as a change.
   */
  public Function1 listener = null;

  @Override
  public final void handlePostBind(Object object, int position) {
    PaymentSkuDialogItem view = (PaymentSkuDialogItem) object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after all props are on the view, so bindSku sees the final product, position and
    // selection together.
    view.bindSku();
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // product() sets bit 2 even when given null, so only a missing call fails here, not a null
    // value.
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for product");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaymentSkuDialogItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentSkuDialogItemModel that = (PaymentSkuDialogItemModel) o;
    if (realIndex != that.realIndex) {
      return false;
    }
    if (selectPos != that.selectPos) {
      return false;
    }
    if (product != null ? !product.equals(that.product) : that.product != null) {
      return false;
    }
    return (listener == null) == (that.listener == null);
  }

  @Override
  public final void bind(Object object) {
    PaymentSkuDialogItem view = (PaymentSkuDialogItem) object;
    view.setSelectedPosition(selectPos);
    view.product = product;
    view.setPosition(realIndex);
    view.setListener(listener);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    PaymentSkuDialogItem view = (PaymentSkuDialogItem) object;
    if (!(previousModel instanceof PaymentSkuDialogItemModel)) {
      view.setSelectedPosition(selectPos);
      view.product = product;
      view.setPosition(realIndex);
      view.setListener(listener);
      return;
    }

    PaymentSkuDialogItemModel that = (PaymentSkuDialogItemModel) previousModel;

    // Each prop is reapplied only when it differs from the model last bound to this view; a
    // previous model of another class gets the full bind above.
    if (this.selectPos != that.selectPos) {
      view.setSelectedPosition(selectPos);
    }
    if (this.product != null ? !this.product.equals(that.product) : that.product != null) {
      view.product = product;
    }
    if (this.realIndex != that.realIndex) {
      view.setPosition(realIndex);
    }
    if ((this.listener == null) != (that.listener == null)) {
      view.setListener(listener);
    }
  }

  @Override
  public final int hashCode() {
    // Int arithmetic wraps on overflow. Take super hash 0, realIndex 1, selectPos 2, and a null
    // product and listener: ((0+1)*31+2)*31 = 1023, then 1023*31 = 31713.
    int result = ((super.hashCode() * 28629151 + realIndex) * 31 + selectPos) * 31;
    return (result + (product != null ? product.hashCode() : 0)) * 31 + (listener != null ? 1 : 0);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new PaymentSkuDialogItem(parent.getContext());
    // No layout resource is ever used, which is why getDefaultLayout throws.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns every span, so in a grid each item fills a whole row.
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
    return "PaymentSkuDialogItemModel_{realIndex_Int=" + realIndex + ", selectPos_Int=" + selectPos
      + ", product_SkuWrapper=" + product + "}" + super.toString();
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, Object view) {
  }

  /**
   * Clearing the callback stops a recycled view from calling the listener of the model it last
   * showed.
   */
  @Override
  public final void unbind(Object object) {
    ((PaymentSkuDialogItem) object).setListener(null);
  }

    @Override
    public PaymentSkuDialogItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public PaymentSkuDialogItemModel product(SkuWrapper product) {
        // The bit is set and onMutation runs before the field changes, so Epoxy can check that the
        // change is allowed; the other setters keep the same order.
        assignedAttributes.set(2);
        onMutation();
        this.product = product;
        return this;
    }

    public PaymentSkuDialogItemModel realIndex(int realIndex) {
        assignedAttributes.set(0);
        onMutation();
        this.realIndex = realIndex;
        return this;
    }

    public PaymentSkuDialogItemModel selectPos(int selectPos) {
        assignedAttributes.set(1);
        onMutation();
        this.selectPos = selectPos;
        return this;
    }

    public PaymentSkuDialogItemModel listener(Function1 listener) {
        assignedAttributes.set(3);
        onMutation();
        this.listener = listener;
        return this;
    }
}
