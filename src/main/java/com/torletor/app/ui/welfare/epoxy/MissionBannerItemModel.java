/*
 * Epoxy model that hands an ActOperationData to a MissionBannerItem view built in code and has the
 * view render it. addTo requires bit 0 of requiredFields; equality and hash rest on the data
 * alone, and the diff bind re-applies the data only when it has changed. Once the data is copied
 * the view's renderBanner runs, and unbinding clears every pending callback and message on the
 * view's handler.
 */
package com.torletor.app.ui.welfare.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.ActOperationData;

public final class MissionBannerItemModel extends EpoxyModel<MissionBannerItem> implements GeneratedModel<MissionBannerItem> {
    /**
     * Bit 0 must be set alongside actOperationData, since addTo throws when it is clear.
     */
    public final BitSet requiredFields = new BitSet(1);
    public ActOperationData actOperationData;

    @Override
    public final void handlePostBind(MissionBannerItem object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs only after the state check, so renderBanner sees the value bind just stored.
        object.renderBanner();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionBannerItem object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(final EpoxyController epoxyController) {
        // The model is added before the bit check, so a missing value throws after registration.
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for mActOperationData");
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionBannerItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final MissionBannerItemModel missionBannerItemModel = (MissionBannerItemModel) o;
        // Null equals only null; otherwise ActOperationData.equals decides, and a false result
        // makes Epoxy rebind.
        if (this.actOperationData != null) {
            if (!this.actOperationData.equals(missionBannerItemModel.actOperationData)) {
                return false;
            }
        } else if (missionBannerItemModel.actOperationData != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(final MissionBannerItem view) {
        view.mActOperationData = this.actOperationData;
    }

    @Override
    public final void bind(final MissionBannerItem view, final EpoxyModel<?> epoxyModel) {
        // Any other kind of previous model gets the data unconditionally; a same-class one only
        // when the data differs by equals.
        if (!(epoxyModel instanceof MissionBannerItemModel)) {
            view.mActOperationData = this.actOperationData;
        } else {
            final MissionBannerItemModel missionBannerItemModel = (MissionBannerItemModel) epoxyModel;
            if (this.actOperationData != null) {
                if (!this.actOperationData.equals(missionBannerItemModel.actOperationData)) {
                    view.mActOperationData = this.actOperationData;
                }
            } else if (missionBannerItemModel.actOperationData != null) {
                view.mActOperationData = this.actOperationData;
            }
        }
    }

    @Override
    public final int hashCode() {
        // e.g. super hash 2 and no data give 2*28629151=57258302; the data's hash, when present,
        // is added with int wrap-around.
        final int hashCode = super.hashCode() * 28629151;
        return hashCode + (this.actOperationData != null ? this.actOperationData.hashCode() : 0);
    }

    @Override
    public final View buildView(final ViewGroup viewGroup) {
        final View view = new MissionBannerItem(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(final int n, final int n2, final int n3) {
        // Returns the total span count, so the banner takes a whole grid row.
        return n;
    }

    @Override
    public final int getViewType() {
        // Returns 0 instead of a layout id, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public final void onVisibilityChanged(final float n, final float n2, final int n3, final int n4, final MissionBannerItem view) {
    }

    @Override
    public final String toString() {
        return "MissionBannerItemModel_{mActOperationData_ActOperationList=" + this.actOperationData + "}" + super.toString();
    }

    @Override
    public final void onVisibilityStateChanged(final int n, final MissionBannerItem view) {
    }

    @Override
    public final void unbind(final MissionBannerItem view) {
        // A null token makes removeCallbacksAndMessages drop every pending post on that handler,
        // so nothing queued for the banner runs after the view leaves the list.
        view.handler.removeCallbacksAndMessages(null);
    }
}
