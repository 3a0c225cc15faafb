/*
 * Epoxy model for a title row with a time limit. It holds limitTime and section, builds a
 * FreeTitleTimerItem in code, pushes both values into it on bind and asks it to refresh
 * afterwards. Neither value is required, so addTo runs no attribute checks, and both default to 0.
 * equals and hashCode cover both values, so Epoxy rebinds the row only when one of them changes.
 */
package com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public final class FreeTitleTimerItemModel
    extends EpoxyModel<FreeTitleTimerItem>
    implements GeneratedModel<FreeTitleTimerItem> {

    /**
     * This long field is set through an int setter, so stored values stay within the int range and
     * widen on assignment.
     */
    public long limitTime = 0L;
    public int section = 0;

    /**
     * Unlike the book row model, the setters record no attribute bits, because nothing here is
     * required.
     */
    public FreeTitleTimerItemModel limitTime(int limitTime) {
        onMutation();
        this.limitTime = limitTime;
        return this;
    }

    public FreeTitleTimerItemModel section(int section) {
        onMutation();
        this.section = section;
        return this;
    }

    @Override
    public final void handlePostBind(FreeTitleTimerItem object, int position) {
        FreeTitleTimerItem freeTitleTimerItem = object;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        freeTitleTimerItem.refresh();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, FreeTitleTimerItem object, int position) {
        FreeTitleTimerItem freeTitleTimerItem = object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof FreeTitleTimerItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            FreeTitleTimerItemModel other = (FreeTitleTimerItemModel) o;
            if (limitTime != other.limitTime){
                return false;
            }

            if (section != other.section){
                return false;
            }

            return true;
        }
    }

    @Override
    public final void bind(FreeTitleTimerItem object) {
        FreeTitleTimerItem item = object;
        item.setLimitTime(this.limitTime);
        item.setMSection(this.section);
    }

    @Override
    public final void bind(FreeTitleTimerItem object, EpoxyModel<?> previousModel) {
        FreeTitleTimerItem freeTitleTimerItem = object;
        if (!(previousModel instanceof FreeTitleTimerItemModel)) {
            freeTitleTimerItem.setLimitTime(this.limitTime);
            freeTitleTimerItem.setMSection(this.section);
        } else {
            FreeTitleTimerItemModel previous = (FreeTitleTimerItemModel) previousModel;
            if (limitTime != previous.limitTime){
                freeTitleTimerItem.setLimitTime(this.limitTime);
            }

            if (section != previous.section){
                freeTitleTimerItem.setMSection(this.section);
            }

        }
    }

    @Override
    public final int hashCode() {
        // limitTime is folded to an int by XOR-ing its high and low 32 bits, the same as
        // Long.hashCode. Example with super hash 0, limitTime 5 and section 1: 5*31 + 1 = 156.
        int superHash = super.hashCode();
        // 28629151 is 31^5
        return (superHash * 28629151 + (int) (this.limitTime ^ this.limitTime >>> 32)) * 31 + this.section;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        ViewGroup parent = viewGroup;

        View view = new FreeTitleTimerItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int spanSize, int position, int count) {
        return spanSize;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * This model reacts to no visibility changes, and unbind leaves the view untouched.
     */
    @Override
    public final void onVisibilityChanged(float carouselTotalWidth, float carouselPadding, int position, int carouselItemCount, FreeTitleTimerItem object) {
        FreeTitleTimerItem item = object;
    }

    @Override
    public final String toString() {
        return "FreeTitleTimerItemModel_{limitTime_Long=" + limitTime + ", section_Int=" + section + "}" + super.toString();
    }

    @Override
    public final void onVisibilityStateChanged(int index, FreeTitleTimerItem object) {
        FreeTitleTimerItem freeTitleTimerItem = object;
    }

    @Override
    public final void unbind(FreeTitleTimerItem object) {
        FreeTitleTimerItem freeTitleTimerItem = object;
    }
}
