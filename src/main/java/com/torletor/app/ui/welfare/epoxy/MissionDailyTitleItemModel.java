/*
 * Epoxy model that builds a MissionDailyTitleItem view in code and pushes one title string into
 * it. Callers must set the title through setTaskTitle before addTo. setTaskTitle marks bit 0 of
 * assignedFields, and addTo throws if that bit is unset. A full bind always copies the title. A
 * diff bind against a previous model of this type calls setTitle only when the title differs.
 * equals and hashCode both depend on the title, so models with equal titles compare as unchanged.
 */
package com.torletor.app.ui.welfare.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public final class MissionDailyTitleItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Bit 0 records that setTaskTitle was called; addTo reads it to reject a model that was never
     * given a title.
     */
    public final BitSet assignedFields = new BitSet(1);
    public String taskTitle;

    /**
     * Rejects null, then calls onMutation before writing so Epoxy can flag changes made after the
     * model was added; returns this so setters can be chained.
     */
    public final MissionDailyTitleItemModel setTaskTitle(String str) {
        if (str == null) {
            throw new IllegalArgumentException("taskTitle cannot be null");
        }
        this.assignedFields.set(0);
        onMutation();
        this.taskTitle = str;
        return this;
    }

    @Override
    public final void bind(Object obj) {
        ((MissionDailyTitleItem) obj).setTitle(this.taskTitle);
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        MissionDailyTitleItem missionDailyTitleItem = (MissionDailyTitleItem) obj;
        // Throws with this message if the model changed while bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        MissionDailyTitleItem missionDailyTitleItem = (MissionDailyTitleItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The required-title check runs after the base addTo and the debug validation, and throws
        // if setTaskTitle was never called.
        if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for taskTitle");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionDailyTitleItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MissionDailyTitleItemModel missionDailyTitleItemModel = (MissionDailyTitleItemModel) obj;
        missionDailyTitleItemModel.getClass();
        String str = this.taskTitle;
        String str2 = missionDailyTitleItemModel.taskTitle;
        // Null-safe title comparison: two null titles count as equal, and one null against a
        // non-null title does not.
        if (str != null) {
            if (str.equals(str2)) {
                return true;
            }
        } else if (str2 == null) {
            return true;
        }
        return false;
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        MissionDailyTitleItem missionDailyTitleItem = (MissionDailyTitleItem) obj;
        // A previous model of another type gives nothing to diff against, so the title is always
        // applied.
        if (!(epoxyModel instanceof MissionDailyTitleItemModel)) {
            missionDailyTitleItem.setTitle(this.taskTitle);
            return;
        }
        MissionDailyTitleItemModel missionDailyTitleItemModel = (MissionDailyTitleItemModel) epoxyModel;
        String str = this.taskTitle;
        String str2 = missionDailyTitleItemModel.taskTitle;
        // Same type: setTitle runs only when the titles differ, with two nulls treated as equal,
        // so an unchanged title causes no view update.
        if (str != null) {
            if (!str.equals(str2)) {
                missionDailyTitleItem.setTitle(this.taskTitle);
            }
        } else if (str2 != null) {
            missionDailyTitleItem.setTitle(this.taskTitle);
        }
    }

    @Override
    public final int hashCode() {
        // Combines the base hash with the title's hash, where a null title adds 0; equal titles
        // give equal results, which keeps this consistent with equals.
        int hashCode = super.hashCode() * 28629151;
        String str = this.taskTitle;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // The view is built in code at full width and wrap-content height; no layout resource is
        // used, which is why getDefaultLayout throws.
        MissionDailyTitleItem missionDailyTitleItem = new MissionDailyTitleItem(viewGroup.getContext());
        missionDailyTitleItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return missionDailyTitleItem;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        MissionDailyTitleItem missionDailyTitleItem = (MissionDailyTitleItem) obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        MissionDailyTitleItem missionDailyTitleItem = (MissionDailyTitleItem) obj;
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count it is given, so the title fills a whole grid row.
        return i;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    public final String toString() {
        // Prints the title first, then appends the base model's own string.
        StringBuilder sb = new StringBuilder("MissionDailyTitleItemModel_{taskTitle_String=");
        sb.append(this.taskTitle);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final void unbind(Object obj) {
        ((MissionDailyTitleItem) obj).getClass();
    }
}
