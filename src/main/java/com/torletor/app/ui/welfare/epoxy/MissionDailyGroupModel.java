/*
 * Epoxy model that passes a list of child models to a MissionDailyGroup view built in code. addTo
 * requires bit 0 of requiredFields; equality, hash and the diff bind rest on the list's own equals
 * and hashCode, so element-wise equal lists count as unchanged. After binding, the view's
 * afterPropsSet runs; unbinding does nothing.
 */
package com.torletor.app.ui.welfare.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.ArrayList;
import java.util.BitSet;

public final class MissionDailyGroupModel extends EpoxyModel<MissionDailyGroup> implements GeneratedModel<MissionDailyGroup> {
    public final BitSet requiredFields = new BitSet(1);
    /**
     * Raw list handed to setModels, compared and hashed element by element through ArrayList
     * equals and hashCode.
     */
    public ArrayList models;

    @Override
    public final void handlePostBind(MissionDailyGroup object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // afterPropsSet runs only after the state check, when setModels has already received the
        // list.
        object.afterPropsSet();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MissionDailyGroup object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(final EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Registered before the check, so a model lacking bit 0 throws after being added.
        this.addWithDebugValidation(epoxyController);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MissionDailyGroupModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final MissionDailyGroupModel missionDailyGroupModel = (MissionDailyGroupModel) o;
        // Null equals only null; otherwise two lists are equal when they have the same size and
        // pairwise equal elements in order.
        if (this.models != null) {
            if (!this.models.equals(missionDailyGroupModel.models)) {
                return false;
            }
        } else if (missionDailyGroupModel.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(final MissionDailyGroup view) {
        view.setModels(this.models);
    }

    @Override
    public final void bind(final MissionDailyGroup view, final EpoxyModel<?> epoxyModel) {
        // setModels is called again only for a previous model of another class or a list that
        // differs by equals, so an equal list leaves the view's children as they are.
        if (!(epoxyModel instanceof MissionDailyGroupModel)) {
            view.setModels(this.models);
        } else {
            final MissionDailyGroupModel missionDailyGroupModel = (MissionDailyGroupModel) epoxyModel;
            if (this.models != null) {
                if (!this.models.equals(missionDailyGroupModel.models)) {
                    view.setModels(this.models);
                }
            } else if (missionDailyGroupModel.models != null) {
                view.setModels(this.models);
            }
        }
    }

    @Override
    public final int hashCode() {
        final int hashCode = super.hashCode() * 28629151;
        // e.g. super hash 1 and an empty list, whose hashCode is 1: 28629151+1 = 28629152.
        return hashCode + (this.models != null ? this.models.hashCode() : 0);
    }

    @Override
    public final View buildView(final ViewGroup viewGroup) {
        final View view = new MissionDailyGroup(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(final int n, final int n2, final int n3) {
        // Returns the total span count, making the group a full-width row.
        return n;
    }

    @Override
    public final int getViewType() {
        // Returns 0 instead of a layout id, since getDefaultLayout throws.
        return 0;
    }

    @Override
    public final void onVisibilityChanged(final float n, final float n2, final int n3, final int n4, final MissionDailyGroup view) {
    }

    @Override
    public final String toString() {
        return "MissionDailyGroupModel_{models_List=" + this.models + "}" + super.toString();
    }

    @Override
    public final void onVisibilityStateChanged(final int n, final MissionDailyGroup view) {
    }

    /**
     * Nothing is cleared; the view keeps its last list until the next bind.
     */
    @Override
    public final void unbind(final MissionDailyGroup view) {
    }
}
