/*
 * Describes a data-free footer row that Epoxy inflates from R.layout.item_deatil_footer. With no
 * fields, equality rests only on the type and the base class, and the hash is the base hash times
 * a constant. The bind hooks only run Epoxy's state checks; the visibility and unbind hooks do
 * nothing.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.mirotro.academy.R;

public final class BookDetailFootItemModel extends EpoxyModel implements GeneratedModel {

    @Override
    public final void handlePostBind(Object obj, int i) {
        View view = (View) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);

    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        View view = (View) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // There are no required values, so nothing is checked after adding.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookDetailFootItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Any two footer models that pass the base class check are equal, so Epoxy never rebinds
        // one footer for another.
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a base hash of 2 gives 2 * 923521 = 1847042.
        return super.hashCode() * 923521;
    }

    @Override
    public final int getDefaultLayout() {
        // Unlike the other book detail models, this one inflates a layout resource instead of
        // building its view in code.
        return R.layout.item_deatil_footer;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        View view = (View) obj;

    }

    public final String toString() {
        return "BookDetailFootItem_{}" + super.toString();
    }

    @Override(
    )
    public final void onVisibilityStateChanged(int i, Object obj) {
        View view = (View) obj;
    }

    @Override
    public final void unbind(Object obj) {
        View view = (View) obj;
    }
}
