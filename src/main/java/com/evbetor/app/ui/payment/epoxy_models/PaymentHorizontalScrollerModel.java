/*
 * Describes a PaymentHorizontalScroller row that shows a nested list of Epoxy models at a chosen
 * scroll position. On bind it sets the scroll position first and then the models, and
 * setModelsToController runs after each bind. models is required and addTo throws without it;
 * selectPos defaults to 0.
 */
package com.evbetor.app.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;

public final class PaymentHorizontalScrollerModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bit 0 marks selectPos as set and bit 1 models; only bit 1 is required.
     */
    public final BitSet setFields = new BitSet(2);
    public int selectPos = 0;
    /**
     * This is a copy made by models(), so later edits to the caller's list itself do not change
     * this model.
     */
    public ArrayList models;

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public View buildView(ViewGroup parent) {
        PaymentHorizontalScroller v = new PaymentHorizontalScroller(parent.getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        PaymentHorizontalScroller v = (PaymentHorizontalScroller) object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs after bind has passed selectPos and models to the view.
        v.setModelsToController();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        PaymentHorizontalScroller v = (PaymentHorizontalScroller) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bit 1 is set only by models(). An empty list passes, while a missing call throws
        // IllegalStateException.
        if (!setFields.get(1)) {
            throw new IllegalStateException("A value is required for setModels");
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
        if (!(o instanceof PaymentHorizontalScrollerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PaymentHorizontalScrollerModel that = (PaymentHorizontalScrollerModel) o;
        if (selectPos != that.selectPos) {
            return false;
        }
        // Lists compare element by element, so a new list holding equal models counts as no
        // change.
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For super hash s, selectPos 2 and list hash m, this gives (s * 28629151 + 2) * 31 + m; a
        // null list adds 0.
        int result = super.hashCode() * 28629151 + selectPos;
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentHorizontalScrollerModel_{" +
                "selectPos_Int=" + selectPos +
                ", models_List=" + models +
                "}" + super.toString();
    }


    @Override
    public void bind(Object object) {
        PaymentHorizontalScroller v = (PaymentHorizontalScroller) object;
        // The scroll position is applied before the models, in both bind paths.
        v.setScrollPosition(selectPos);
        v.setModels(models);
    }

    @Override
    public void bind(Object object, EpoxyModel previousModel) {
        PaymentHorizontalScroller v = (PaymentHorizontalScroller) object;
        if (!(previousModel instanceof PaymentHorizontalScrollerModel)) {
            v.setScrollPosition(selectPos);
            v.setModels(models);
            return;
        }

        PaymentHorizontalScrollerModel that = (PaymentHorizontalScrollerModel) previousModel;
        // Each value is sent again only when it differs from the previous model, so an unchanged
        // list is not handed to the view a second time.
        if (selectPos != that.selectPos) {
            v.setScrollPosition(selectPos);
        }
        if ((models != null ? !models.equals(that.models) : that.models != null)) {
            v.setModels(models);
        }
    }

    @Override
    public void unbind(Object object) {
        // Unbinding leaves selectPos and models on the view.
        PaymentHorizontalScroller v = (PaymentHorizontalScroller) object;
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int totalViewHeight,
            int totalViewWidth,
            Object object) {
        PaymentHorizontalScroller v = (PaymentHorizontalScroller) object;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object object) {
        PaymentHorizontalScroller v = (PaymentHorizontalScroller) object;
    }

    /**
     * Returns this type so that id() can chain into selectPos() and models().
     */
    @Override
    public PaymentHorizontalScrollerModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    public PaymentHorizontalScrollerModel selectPos(int selectPos) {
        setFields.set(0);
        // onMutation comes before the change so that Epoxy can reject edits after the model is
        // added.
        onMutation();
        this.selectPos = selectPos;
        return this;
    }

    public PaymentHorizontalScrollerModel models(java.util.List<? extends EpoxyModel<?>> models) {
        setFields.set(1);
        onMutation();
        // A null argument makes the ArrayList constructor throw NullPointerException. The copy is
        // shallow, so the contained models are shared.
        this.models = new ArrayList(models);
        return this;
    }
}
