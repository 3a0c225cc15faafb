/*
 * Describes one PaymentBanner row in an Epoxy list. It builds the view in code, copies act and two
 * listeners onto it when bound, and clears the listeners when unbound. Setters record in setFields
 * which values were given, and addTo rejects the model unless act was set. Epoxy visibility
 * callbacks go to inspectContainer and dispatchEvent.
 */
package com.evbetor.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.ActOperation;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public final class PaymentBannerModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bit 0 marks act as set, bit 1 listener and bit 2 visibleChangeListener; only bit 0 is
     * checked.
     */
    public final BitSet setFields = new BitSet(3);
    public ActOperation act;
    public Function1 listener = null;
    public Function1 visibleChangeListener = null;

    @Override
    public int getDefaultLayout() {
        // Throws because buildView creates the view; no layout resource backs this model.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public View buildView(ViewGroup parent) {
        PaymentBanner v = new PaymentBanner(parent.getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Returning spanCount makes the banner fill a whole row in a grid.
        return spanCount;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        PaymentBanner v = (PaymentBanner) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs after bind has copied act and the listeners onto the view.
        v.loadCover();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        PaymentBanner v = (PaymentBanner) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A model whose act() was never called is rejected with IllegalStateException. Calling
        // act(null) still counts as set.
        if (!setFields.get(0)) {
            throw new IllegalStateException("A value is required for act");
        }
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public PaymentBannerModel act(ActOperation act) {
        setFields.set(0);
        // onMutation runs before the field changes, which lets Epoxy reject edits to a model that
        // has already been added.
        onMutation();
        this.act = act;
        return this;
    }

    public PaymentBannerModel listener(Function1 listener) {
        setFields.set(1);
        onMutation();
        this.listener = listener;
        return this;
    }

    public PaymentBannerModel visibleChangeListener(Function1<Boolean, kotlin.Unit> visibleChangeListener) {
        setFields.set(2);
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentBannerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaymentBannerModel that = (PaymentBannerModel) o;
        if ((act != null ? !act.equals(that.act) : that.act != null)) {
            return false;
        }
        // Listeners count only by whether they are present, so two models with different non-null
        // listeners compare equal.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With act hash a and super hash s, this gives 961 * (s * 28629151 + a), plus 31 when
        // listener is set and 1 when visibleChangeListener is set.
        int result = super.hashCode() * 28629151;
        result = result + (act != null ? act.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentBannerModel_{" +
                "act_ActOperation=" + act +
                "}" + super.toString();
    }


    @Override
    public void bind(Object object) {
        PaymentBanner v = (PaymentBanner) object;
        v.act = act;
        v.setVisibleChangeListener(visibleChangeListener);
        v.setListener(listener);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        PaymentBanner v = (PaymentBanner) object;
        // With no earlier PaymentBannerModel to compare against, every property is applied as in
        // plain bind.
        if (!(previousModel instanceof PaymentBannerModel)) {
            v.act = act;
            v.setVisibleChangeListener(visibleChangeListener);
            v.setListener(listener);
            return;
        }

        PaymentBannerModel that = (PaymentBannerModel) previousModel;
        // Only properties that differ from the previous model are applied again. A swap between
        // two non-null listeners is not seen as a difference, so the view keeps the earlier
        // listener.
        if ((act != null ? !act.equals(that.act) : that.act != null)) {
            v.act = act;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            v.setVisibleChangeListener(visibleChangeListener);
        }
        if ((listener == null) != (that.listener == null)) {
            v.setListener(listener);
        }
    }

    @Override
    public void unbind(Object object) {
        PaymentBanner v = (PaymentBanner) object;
        // Unbinding removes both listeners from the view; act stays assigned.
        v.setListener(null);
        v.setVisibleChangeListener(null);
    }

    /**
     * The visible percentages and sizes are ignored; any visibility change just triggers
     * inspectContainer.
     */
    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int totalViewHeight,
            int totalViewWidth,
            Object object) {
        ((PaymentBanner) object).inspectContainer();
    }

    /**
     * The Epoxy visibility state value is passed unchanged to dispatchEvent.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        ((PaymentBanner) object).dispatchEvent(visibilityState);
    }
}
