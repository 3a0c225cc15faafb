/*
 * An Epoxy model for a GenreTopItem view sized to its content, set up through chainable setters
 * for realPos, selectPos, group and listener before it is added to an EpoxyController. Each setter
 * marks its own bit in setFlags, and addTo requires only the group bit. A bind copies the four
 * values onto the view. A rebind after a model of the same type writes only the changed ones, and
 * handlePostBind then calls the view's own bind.
 */
package com.torletor.app.ui.genre.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.model.GenreGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GenreTopItemModel extends EpoxyModel<GenreTopItem> implements GeneratedModel<GenreTopItem> {
    /**
     * Only bit 2 is read, in addTo; it must be set before the model is added, or addTo throws.
     */
    public final BitSet setFlags = new BitSet(4);
    public int realPos;
    public int selectPos;
    public Function2 listener;
    public GenreGroup group;

    public GenreTopItemModel realPos(int realPos) {
        // The bits are realPos 0, selectPos 1, group 2 and listener 3. Each setter marks its bit,
        // calls onMutation before assigning, and returns this so calls chain, as in
        // model.realPos(3).group(g).
        setFlags.set(0);
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public GenreTopItemModel selectPos(int selectPos) {
        setFlags.set(1);
        onMutation();
        this.selectPos = selectPos;
        return this;
    }

    public GenreTopItemModel group(GenreGroup group) {
        // addTo checks bit 2, so this setter must run before the model is added, and calling it
        // with null still sets the bit.
        setFlags.set(2);
        onMutation();
        this.group = group;
        return this;
    }

    /**
     * The listener receives a GenreGroup and an Integer and returns Unit.
     */
    public GenreTopItemModel listener(Function2<? super GenreGroup, ? super Integer, Unit> listener) {
        setFlags.set(3);
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final void bind(GenreTopItem object) {
        GenreTopItem item = object;
        item.setSelectPos(selectPos);
        item.setListener(listener);
        item.setRealPos(realPos);
        item.group = group;
    }


    /**
     * Binds only the values that differ from the previous model.
     */
    @Override
    public final void bind(GenreTopItem object, EpoxyModel<?> previousModel) {
        GenreTopItem item = object;

        // Without a previous model of this class there is nothing to compare, so all four values
        // are written.
        if (!(previousModel instanceof GenreTopItemModel)) {
            item.setSelectPos(selectPos);
            item.setListener(listener);
            item.setRealPos(realPos);
            item.group = group;
            return;
        }
        GenreTopItemModel that = (GenreTopItemModel) previousModel;
        if (selectPos != that.selectPos) {
            item.setSelectPos(selectPos);
        }
        // The listener is rebound only when it changes between null and non-null, matching equals
        // and hashCode.
        if (((listener == null) != (that.listener == null))) {
            item.setListener(listener);
        }
        if (realPos != that.realPos) {
            item.setRealPos(realPos);
        }
        // Null-safe comparison: two null groups count as equal.
        if ((group != null ? !group.equals(that.group) : that.group != null)) {
            item.group = group;
        }
    }

    @Override
    public final void handlePostBind(GenreTopItem object, int position) {
        GenreTopItem item = object;
        // This check runs after the values are copied and before the view's own bind, so a change
        // made while binding is reported with this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bind();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, GenreTopItem object, int position) {
        // This earlier check catches changes made after addTo but before binding starts.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void unbind(GenreTopItem object) {
        // Clearing the listener stops a recycled view from calling back into a model it no longer
        // shows.
        object.setListener(null);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // Both dimensions wrap their content, unlike the full-width GenreNewItem view.
        View view = new GenreTopItem(parent.getContext());
        view.setLayoutParams(
                new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is added and validated before the group flag is checked, so a missing group
        // throws only after the add has already run.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(2)) {
            throw new IllegalStateException("A value is required for group");
        }
    }


    @Override
    public final int getDefaultLayout() {
        // There is no layout resource here, because views come only from buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, GenreTopItem object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GenreTopItem object) {
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each item fill a whole row of a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GenreTopItemModel)) return false;
        if (!super.equals(o)) return false;
        GenreTopItemModel that = (GenreTopItemModel) o;
        if (realPos != that.realPos) {
            return false;
        }
        if (selectPos != that.selectPos) {
            return false;
        }
        if ((group != null ? !group.equals(that.group) : that.group != null)) {
            return false;
        }
        return (listener == null) == (that.listener == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + realPos;
        result = 31 * result + selectPos;
        result = 31 * result + (group != null ? group.hashCode() : 0);
        // The listener adds 1 if present and 0 if not, so a different non-null listener does not
        // change the hash, as equals requires.
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The listener is left out of the text.
        return "GenreTopItemModel_{" +
                "realPos_Int=" + realPos +
                ", selectPos_Int=" + selectPos +
                ", group_NewGenreGroup=" + group +
                "}" + super.toString();
    }
}
