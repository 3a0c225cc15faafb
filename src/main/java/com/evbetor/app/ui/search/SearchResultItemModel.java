/*
 * Epoxy model that builds a SearchResultItem view in code and copies onto it a search book,
 * analytics data, a position and two callbacks. Each builder setter records its assignment in
 * assignedFields and calls onMutation, and addTo rejects the model unless book and sensorData were
 * set. equals and hashCode compare the data fields by value but compare the two callbacks only by
 * null versus non-null. Swapping one callback for another therefore does not mark the model as
 * changed. The diffing bind overload reuses the same comparisons to update only the view
 * properties that differ from the previous model, and the visibility callbacks and unbind forward
 * to the view.
 */
package com.evbetor.app.ui.search;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.torletor.app.ui.model_helpers.ItemSensorData;

import java.util.BitSet;

import app.model.SearchBook;

import kotlin.jvm.functions.Function2;

public final class SearchResultItemModel extends EpoxyModel implements GeneratedModel {
    public SearchBook book;
    /**
     * Bit index per setter: 0 realPos, 1 book, 2 sensorData, 3 listener, 4 visibleChangeListener.
     * Only bits 1 and 2 are checked, in addTo.
     */
    public final BitSet assignedFields = new BitSet(5);
    /**
     * Stays 0 when realPos is never called.
     */
    public int realPos_Int = 0;
    public Function2 listener = null;
    public ItemSensorData sensorData;
    public Function2 visibleChangeListener = null;

    @Override
    public final void handlePostBind(Object view, int i) {
        SearchResultItem searchResultItem = (SearchResultItem) view;
        // Epoxy check that fails if the model was mutated after being added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Post-bind runs after bind has copied every property, so bindBook sees the new book,
        // sensorData and listeners.
        searchResultItem.bindBook();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object view, int i) {
        SearchResultItem searchResultItem = (SearchResultItem) view;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo has already added the model when a missing book or sensorData throws. The
        // IllegalStateException therefore surfaces during the controller's model build.
        addWithDebugValidation(controller);
        BitSet bitSet = this.assignedFields;
        if (!bitSet.get(1)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!bitSet.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchResultItemModel) || !super.equals(obj)) {
            return false;
        }
        SearchResultItemModel searchResultItemModel = (SearchResultItemModel) obj;
        searchResultItemModel.getClass();
        if (this.realPos_Int != searchResultItemModel.realPos_Int) {
            return false;
        }
        SearchBook searchBook = this.book;
        if (searchBook == null ? searchResultItemModel.book != null : !searchBook.equals(searchResultItemModel.book)) {
            return false;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? searchResultItemModel.sensorData != null : !itemSensorData.equals(searchResultItemModel.sensorData)) {
            return false;
        }
        // Callbacks compare only by presence, so two models holding different non-null listeners
        // are still equal.
        if ((this.listener == null) != (searchResultItemModel.listener == null)) {
            return false;
        }
        return (this.visibleChangeListener == null) == (searchResultItemModel.visibleChangeListener == null);
    }

    @Override
    public final void bind(Object obj) {
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        // Copies every property unconditionally. This is the path for a first bind, where there is
        // no previous model to diff against.
        searchResultItem.setVisibleChangeListener(this.visibleChangeListener);
        searchResultItem.book = this.book;
        searchResultItem.sensorData = this.sensorData;
        searchResultItem.setListener(this.listener);
        searchResultItem.realPos = this.realPos_Int;
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        // A previous model of another type gives nothing to diff against, so every property is
        // copied as in the single-argument bind.
        if (!(epoxyModel instanceof SearchResultItemModel)) {
            searchResultItem.setVisibleChangeListener(this.visibleChangeListener);
            searchResultItem.book = this.book;
            searchResultItem.sensorData = this.sensorData;
            searchResultItem.setListener(this.listener);
            searchResultItem.realPos = this.realPos_Int;
            return;
        }
        SearchResultItemModel searchResultItemModel = (SearchResultItemModel) epoxyModel;
        Function2 function2 = this.visibleChangeListener;
        // The visibility listener is pushed only when its null-ness changes. A new non-null lambda
        // that replaces an old non-null one leaves the view's listener as it was.
        if ((function2 == null) != (searchResultItemModel.visibleChangeListener == null)) {
            searchResultItem.setVisibleChangeListener(function2);
        }
        SearchBook searchBook = this.book;
        if (searchBook == null ? searchResultItemModel.book != null : !searchBook.equals(searchResultItemModel.book)) {
            searchResultItem.book = this.book;
        }
        ItemSensorData itemSensorData = this.sensorData;
        if (itemSensorData == null ? searchResultItemModel.sensorData != null : !itemSensorData.equals(searchResultItemModel.sensorData)) {
            searchResultItem.sensorData = this.sensorData;
        }
        Function2 function22 = this.listener;
        if ((function22 == null) != (searchResultItemModel.listener == null)) {
            searchResultItem.setListener(function22);
        }
        int i = this.realPos_Int;
        // For example, moving from position 3 to 5 sets realPos to 5, while staying at 3 leaves
        // the view untouched.
        if (i != searchResultItemModel.realPos_Int) {
            searchResultItem.realPos = i;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes in the superclass hash and the fields in the same order as equals, with the same
        // presence rule for callbacks, so equal models hash alike.
        int hashCode = ((super.hashCode() * 28629151) + this.realPos_Int) * 31;
        SearchBook searchBook = this.book;
        int hashCode2 = (hashCode + (searchBook != null ? searchBook.hashCode() : 0)) * 31;
        ItemSensorData itemSensorData = this.sensorData;
        return ((((hashCode2 + (itemSensorData != null ? itemSensorData.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.visibleChangeListener == null ? 0 : 1);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        SearchResultItem searchResultItem = new SearchResultItem(viewGroup.getContext());
        // Full width and wrapped height are set here, because no layout resource supplies layout
        // params.
        searchResultItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return searchResultItem;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so a request for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int i, int i3, int i10) {
        // Returns the total span count passed in, so each item fills a whole row in a grid.
        return i;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Ignores the visible fractions and sizes and calls dumpBinding on every visibility change.
     */
    @Override
    public final void onVisibilityChanged(float f, float f10, int i, int i3, Object obj) {
        ((SearchResultItem) obj).dumpBinding();
    }

    @Override
    public final String toString() {
        // Prints realPos, book and sensorData but not the callbacks, then appends the superclass
        // text.
        StringBuilder sb2 = new StringBuilder("SearchResultItemModel_{realPos_Int=");
        sb2.append(this.realPos_Int);
        sb2.append(", book_SearchBook=");
        sb2.append(this.book);
        sb2.append(", sensorData_ItemSensorData=");
        sb2.append(this.sensorData);
        sb2.append("}");
        sb2.append(super.toString());
        return sb2.toString();
    }

    /**
     * Passes the raw Epoxy visibility state straight to trackEvent.
     */
    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        ((SearchResultItem) obj).trackEvent(i);
    }

    @Override
    public final void unbind(Object obj) {
        SearchResultItem searchResultItem = (SearchResultItem) obj;
        searchResultItem.setListener(null);
        searchResultItem.setVisibleChangeListener(null);
        // Both listeners are cleared so a recycled view keeps no callbacks from this model, and
        // the view's item list is emptied as well.
        searchResultItem.getItems().clear();
    }

    @Override
    public SearchResultItemModel id(CharSequence key) {
        // Overridden only so chained calls keep this model's type.
        super.id(key);
        return this;
    }

    /**
     * Each setter sets its bit before onMutation, which Epoxy uses to reject changes made after
     * the model was added.
     */
    public SearchResultItemModel book(SearchBook book) {
        assignedFields.set(1);
        onMutation();
        this.book = book;
        return this;
    }

    public SearchResultItemModel realPos(int realPos) {
        assignedFields.set(0);
        onMutation();
        this.realPos_Int = realPos;
        return this;
    }

    public SearchResultItemModel sensorData(ItemSensorData sensorData) {
        assignedFields.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    public SearchResultItemModel listener(Function2<? super SearchBook, ? super Integer, kotlin.Unit> listener) {
        assignedFields.set(3);
        onMutation();
        this.listener = listener;
        return this;
    }

    public SearchResultItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleChangeListener) {
        assignedFields.set(4);
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }
}
