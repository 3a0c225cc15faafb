/*
 * Epoxy model for a full-width NotificationTopItem view built in code, carrying an int type, a
 * read-all flag and one no-argument callback. bind sets all three values. The two-argument bind,
 * against an earlier model of this class, sets only those that differ, and unbind clears the
 * callback. equals and hashCode compare type and showReadAll by value and the callback only by
 * null-ness, matching that comparison.
 */
package com.torletor.app.ui.message;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

public final class NotificationTopItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Defaults are type 0, showReadAll false and listener null, and addTo requires none of them to
     * be set.
     */
    public int type;
    public boolean showReadAll;
    public Function0 listener;

    public NotificationTopItemModel() {
    }

    /**
     * Checks that the model was not changed during binding, then lets the view render through its
     * own bind().
     */
    @Override
    public void handlePostBind(Object obj, int position) {
        NotificationTopItem notificationTopItem = (NotificationTopItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        notificationTopItem.bind();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        NotificationTopItem notificationTopItem = (NotificationTopItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public int getViewType() {
        return 0;
    }

    /**
     * Adds the model with no required-attribute check.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        NotificationTopItem notificationTopItem = (NotificationTopItem) obj;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Object obj) {
        NotificationTopItem notificationTopItem = (NotificationTopItem) obj;
    }

    /**
     * Clears only the callback; type and the read-all flag stay on the view.
     */
    @Override
    public void unbind(Object obj) {
        NotificationTopItem notificationTopItem = (NotificationTopItem) obj;
        notificationTopItem.setListener(null);
    }

    /**
     * Sets listener, then type, then showReadAll on every call.
     */
    @Override
    public void bind(Object obj) {
        NotificationTopItem notificationTopItem = (NotificationTopItem) obj;
        notificationTopItem.setListener(listener);
        notificationTopItem.setType(type);
        notificationTopItem.setShowReadAll(showReadAll);
    }

    /**
     * Against a model of another class all three are set, as in bind; otherwise only the changed
     * ones are. Replacing one non-null listener with another is not re-applied.
     */
    @Override
    public void bind(Object obj, EpoxyModel epoxyModel) {
        NotificationTopItem notificationTopItem = (NotificationTopItem) obj;
        if (!(epoxyModel instanceof NotificationTopItemModel)) {
            notificationTopItem.setListener(listener);
            notificationTopItem.setType(type);
            notificationTopItem.setShowReadAll(showReadAll);
            return;
        }
        NotificationTopItemModel notificationTopItemModel = (NotificationTopItemModel) epoxyModel;
        if ((listener == null) != (notificationTopItemModel.listener == null)) {
            notificationTopItem.setListener(listener);
        }
        if (type != notificationTopItemModel.type) {
            notificationTopItem.setType(type);
        }
        if (showReadAll != notificationTopItemModel.showReadAll) {
            notificationTopItem.setShowReadAll(showReadAll);
        }
    }

    /**
     * Compares type and showReadAll by value and listener by presence, after EpoxyModel's
     * equality.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationTopItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        NotificationTopItemModel notificationTopItemModel = (NotificationTopItemModel) obj;
        notificationTopItemModel.getClass();
        if (type != notificationTopItemModel.type) {
            return false;
        }
        if (showReadAll != notificationTopItemModel.showReadAll) {
            return false;
        }
        return (listener == null) == (notificationTopItemModel.listener == null);
    }

    /**
     * Example: super hash 0, type 2, showReadAll true, listener set gives 2, then 63, then 1954.
     */
    @Override
    public int hashCode() {
        int hash = super.hashCode();
        return ((((hash * 28629151) + type) * 31) + (showReadAll ? 1 : 0)) * 31 + (listener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NotificationTopItemModel_{type_Int=" + type + ", showReadAll_Boolean=" + showReadAll + "}" + super.toString();
    }

    /**
     * Builds the view in code at full parent width and wrap-content height; there is no layout
     * resource to inflate.
     */
    @Override
    public View buildView(ViewGroup viewGroup) {
        NotificationTopItem notificationTopItem = new NotificationTopItem(viewGroup.getContext());
        notificationTopItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return notificationTopItem;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
