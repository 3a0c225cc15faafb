/*
 * Describes one PaymentFuelBagSkuItem row in an Epoxy list. It builds the view in code, hands it a
 * SkuWrapper product and a DialogClickListener on bind, and calls bindProduct after each bind.
 * product is mandatory and addTo throws without it. The click listener is optional and is removed
 * again on unbind.
 */
package com.evbetor.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.evbetor.app.ui.payment.billing.SkuWrapper;
import com.evbetor.app.ui.payment.dialog.DialogClickListener;

import java.util.BitSet;

public final class PaymentFuelBagSkuItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bit 0 marks product as set and bit 1 the click listener; addTo checks only bit 0.
     */
    public final BitSet setFields = new BitSet(2);
    public SkuWrapper product;
    public DialogClickListener listener = null;

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public View buildView(ViewGroup parent) {
        PaymentFuelBagSkuItem v = new PaymentFuelBagSkuItem(parent.getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Full-row span in a grid.
        return spanCount;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        PaymentFuelBagSkuItem v = (PaymentFuelBagSkuItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs once bind has placed product and listener on the view.
        v.bindProduct();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        PaymentFuelBagSkuItem v = (PaymentFuelBagSkuItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Calling product(null) still sets the bit, so only a missing call is rejected.
        if (!setFields.get(0)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentFuelBagSkuItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaymentFuelBagSkuItemModel that = (PaymentFuelBagSkuItemModel) o;
        if ((product != null ? !product.equals(that.product) : that.product != null)) {
            return false;
        }
        // The listener counts only by presence: swapping one non-null listener for another leaves
        // the models equal.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For super hash s and product hash p, this gives (s * 28629151 + p) * 31, plus 1 if a
        // listener is set.
        int result = super.hashCode() * 28629151;
        result = result + (product != null ? product.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Unlike equals, toString prints the listener itself.
        return "PaymentFuelBagSkuItemModel_{" +
                "product_SkuWrapper=" + product +
                ", listener_OnClickListener=" + listener +
                "}" + super.toString();
    }


    @Override
    public void bind(Object object) {
        PaymentFuelBagSkuItem v = (PaymentFuelBagSkuItem) object;
        v.product = product;
        v.setListener(listener);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        PaymentFuelBagSkuItem v = (PaymentFuelBagSkuItem) object;
        // A previous model of another type gives no baseline, so both values are applied.
        if (!(previousModel instanceof PaymentFuelBagSkuItemModel)) {
            v.product = product;
            v.setListener(listener);
            return;
        }

        PaymentFuelBagSkuItemModel that = (PaymentFuelBagSkuItemModel) previousModel;
        // product is assigned again only when it is not equal to the previous one. The listener is
        // passed only when it appears or disappears, so a replacement non-null listener does not
        // reach the view.
        if ((product != null ? !product.equals(that.product) : that.product != null)) {
            v.product = product;
        }
        if ((listener == null) != (that.listener == null)) {
            v.setListener(listener);
        }
    }

    /**
     * Unbinding clears only the listener; product stays on the recycled view until the next bind.
     */
    @Override
    public void unbind(Object object) {
        ((PaymentFuelBagSkuItem) object).setListener(null);
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int totalViewHeight,
            int totalViewWidth,
            Object object) {
        PaymentFuelBagSkuItem v = (PaymentFuelBagSkuItem) object;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        PaymentFuelBagSkuItem v = (PaymentFuelBagSkuItem) object;
    }

    /**
     * Returns this type so that id() can chain into product() and clickListener().
     */
    @Override
    public PaymentFuelBagSkuItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public PaymentFuelBagSkuItemModel product(SkuWrapper product) {
        setFields.set(0);
        // onMutation runs before the assignment so that Epoxy can refuse changes to a model that
        // has already been added.
        onMutation();
        this.product = product;
        return this;
    }

    public PaymentFuelBagSkuItemModel clickListener(DialogClickListener clickListener) {
        // clickListener() stores into the field named listener, which equals, hashCode and bind
        // read.
        setFields.set(1);
        onMutation();
        this.listener = clickListener;
        return this;
    }
}
