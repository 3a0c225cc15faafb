/*
 * Epoxy model that passes a CheckInGroup and an optional check-in callback to a MissionCheckInItem
 * view built in code, then has the view render them. addTo needs bit 0 of requiredFields;
 * equality, hash and the diff bind compare the group by equals and the callback only by null-ness.
 * After binding, renderCheckIn runs; unbinding clears the callback and every pending post on the
 * view's handler.
 */
package com.torletor.app.ui.welfare.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import com.torletor.app.ui.welfare.domain.CheckInGroup;

public final class MissionCheckInItemModel extends EpoxyModel<MissionCheckInItem> implements GeneratedModel<MissionCheckInItem> {
    /**
     * Only bit 0 is checked, in addTo; it must be set along with sign or adding the model throws.
     */
    public final BitSet requiredFields = new BitSet(2);
    public CheckInGroup sign;
    public Function1 checkInListener = null;

    @Override
    public final void handlePostBind(MissionCheckInItem object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // renderCheckIn comes after the state check, with sign and the callback already copied
        // onto the view.
        object.renderCheckIn();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionCheckInItem object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(final EpoxyController epoxyController) {
        // Adding precedes the check, so a model without bit 0 throws after it is registered.
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for sign");
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionCheckInItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final MissionCheckInItemModel missionCheckInItemModel = (MissionCheckInItemModel) o;
        if (this.sign != null) {
            if (!this.sign.equals(missionCheckInItemModel.sign)) {
                return false;
            }
        } else if (missionCheckInItemModel.sign != null) {
            return false;
        }
        // Callbacks count only by null-ness, so replacing one non-null callback with another
        // leaves the models equal and causes no rebind.
        return (this.checkInListener == null) == (missionCheckInItemModel.checkInListener == null);
    }

    @Override
    public final void bind(final MissionCheckInItem view) {
        view.sign = this.sign;
        view.setCheckInListener(this.checkInListener);
    }

    @Override
    public final void bind(final MissionCheckInItem view, final EpoxyModel<?> epoxyModel) {
        // A previous model of another class gets both values; a same-class one gets sign when
        // unequal and the callback only when its presence changes.
        if (!(epoxyModel instanceof MissionCheckInItemModel)) {
            view.sign = this.sign;
            view.setCheckInListener(this.checkInListener);
        } else {
            final MissionCheckInItemModel missionCheckInItemModel = (MissionCheckInItemModel) epoxyModel;
            if (this.sign != null) {
                if (!this.sign.equals(missionCheckInItemModel.sign)) {
                    view.sign = this.sign;
                }
            } else if (missionCheckInItemModel.sign != null) {
                view.sign = this.sign;
            }
            if ((this.checkInListener == null) != (missionCheckInItemModel.checkInListener == null)) {
                view.setCheckInListener(this.checkInListener);
            }
        }
    }

    @Override
    public final int hashCode() {
        // e.g. super hash 1, no sign and a callback: 28629151*31+1 = 887503682, with int
        // wrap-around for larger sums.
        final int hashCode = super.hashCode() * 28629151;
        final int hashCode2 = this.sign != null ? this.sign.hashCode() : 0;
        return (hashCode + hashCode2) * 31 + ((this.checkInListener != null) ? 1 : 0);
    }

    @Override
    public final View buildView(final ViewGroup viewGroup) {
        // Built in code at full parent width with wrapped height.
        final View view = new MissionCheckInItem(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(final int n, final int n2, final int n3) {
        // Returns the total span count, so the check-in row spans the full grid.
        return n;
    }

    @Override
    public final int getViewType() {
        // Returns 0 instead of a layout id, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public final void onVisibilityChanged(final float n, final float n2, final int n3, final int n4, final MissionCheckInItem view) {
    }

    @Override
    public final String toString() {
        return "MissionCheckInItemModel_{sign_CheckInGroup=" + this.sign + "}" + super.toString();
    }

    @Override
    public final void onVisibilityStateChanged(final int n, final MissionCheckInItem view) {
    }

    @Override
    public final void unbind(final MissionCheckInItem view) {
        // Clearing the callback and, with a null token, every queued post on the handler keeps a
        // recycled view from acting for its previous row.
        view.setCheckInListener(null);
        view.handler.removeCallbacksAndMessages(null);
    }
}
