/*
 * Describes a PaymentFooter row in an Epoxy list that carries no properties of its own. The view
 * is built in code and receives nothing on bind except a call to applyLinkSpan afterwards.
 * Equality and hashing rest solely on what the base EpoxyModel compares.
 */
package com.evbetor.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class PaymentFooterModel extends EpoxyModel implements GeneratedModel {

    @Override
    public int getDefaultLayout() {
        // Throws because buildView creates the view in code; there is no layout resource to
        // return.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public View buildView(ViewGroup parent) {
        PaymentFooter v = new PaymentFooter(parent.getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // The footer spans every column of a grid row.
        return spanCount;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        PaymentFooter v = (PaymentFooter) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // applyLinkSpan runs after every bind, since bind itself sets nothing on the view.
        v.applyLinkSpan();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        PaymentFooter v = (PaymentFooter) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No field is required, so adding never fails a required-value check.
        addWithDebugValidation(controller);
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
        if (!(o instanceof PaymentFooterModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This is the base hash times 923521. Nothing else is mixed in, so footers with equal base
        // state hash the same.
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public String toString() {
        return "PaymentFooterModel_{" +
                "}" + super.toString();
    }


    @Override
    public void bind(Object object) {
        PaymentFooter v = (PaymentFooter) object;
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        PaymentFooter v = (PaymentFooter) object;
        // There is nothing to copy whether or not the previous model was a footer, so both paths
        // leave the view untouched.
        if (!(previousModel instanceof PaymentFooterModel)) {
            return;
        }
    }

    @Override
    public void unbind(Object object) {
        PaymentFooter v = (PaymentFooter) object;
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int totalViewHeight,
            int totalViewWidth,
            Object object) {
        PaymentFooter v = (PaymentFooter) object;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        PaymentFooter v = (PaymentFooter) object;
    }

    /**
     * Overridden so that id() returns a PaymentFooterModel and calls can keep chaining.
     */
    @Override
    public PaymentFooterModel id(CharSequence id) {
        super.id(id);
        return this;
    }
}
