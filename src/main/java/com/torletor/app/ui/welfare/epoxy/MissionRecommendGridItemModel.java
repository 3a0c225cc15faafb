/*
 * Epoxy model that builds a MissionRecommendGridItem in code and copies a book, a recommendation,
 * tracking data and three listeners onto it. book, recommend and sensorData are required: addTo
 * throws unless their bits in assignedFields are set. Binding first places the fields on the view,
 * and handlePostBind then calls bindData, so the view renders only once every field is in place. A
 * diff bind against a previous model of the same type copies only the fields that changed. unbind
 * clears the listeners when the view is recycled, and visibility callbacks are forwarded to the
 * view.
 */
package com.torletor.app.ui.welfare.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.torletor.app.ui.model_helpers.ItemSensorData;

import java.util.BitSet;

import model.Book;
import app.model.Recommend;
import listener.RecommendListener;

import kotlin.jvm.functions.Function2;

public final class MissionRecommendGridItemModel extends EpoxyModel implements GeneratedModel {
    public Book book;
    public Recommend recommend;
    public ItemSensorData itemSensorData;
    /**
     * Seven bits are allocated; addTo checks bit 1 for book, bit 2 for recommend and bit 3 for
     * sensorData.
     */
    public final BitSet assignedFields = new BitSet(7);
    /**
     * Grid position; it counts in equals and hashCode but is not copied onto the view by either
     * bind.
     */
    public int realPos = 0;
    /**
     * This and the two visibility listeners are cleared from the view in unbind.
     */
    public RecommendListener recommendListener = null;
    public Function2 visibleChangeListener = null;
    public Function2 fullVisibleChangeListener = null;

    @Override
    public final void bind(Object obj) {
        // Copies every field onto the view unconditionally; the view's bindData runs later, in
        // handlePostBind.
        MissionRecommendGridItem missionRecommendGridItem = (MissionRecommendGridItem) obj;
        missionRecommendGridItem.setVisibleChangeListener(this.visibleChangeListener);
        missionRecommendGridItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        missionRecommendGridItem.book = this.book;
        missionRecommendGridItem.sensorData = this.itemSensorData;
        missionRecommendGridItem.setListener(this.recommendListener);
        missionRecommendGridItem.recommend = this.recommend;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        MissionRecommendGridItem missionRecommendGridItem = (MissionRecommendGridItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // bindData runs after the state check, when both bind variants have already assigned the
        // fields, so the view renders from a complete set.
        missionRecommendGridItem.bindData();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        MissionRecommendGridItem missionRecommendGridItem = (MissionRecommendGridItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Required fields are checked in the order book, sensorData, recommend, and the first
        // missing one names the exception.
        if (!this.assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!this.assignedFields.get(3)) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!this.assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MissionRecommendGridItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        MissionRecommendGridItemModel missionRecommendGridItemModel = (MissionRecommendGridItemModel) obj;
        missionRecommendGridItemModel.getClass();
        // realPos is compared first; the data fields after it use null-safe equals, where two
        // nulls match and one null does not.
        if (this.realPos != missionRecommendGridItemModel.realPos) {
            return false;
        }
        Book book2 = this.book;
        if (book2 == null ? missionRecommendGridItemModel.book != null : !book2.equals(missionRecommendGridItemModel.book)) {
            return false;
        }
        Recommend recommend2 = this.recommend;
        if (recommend2 == null ? missionRecommendGridItemModel.recommend != null : !recommend2.equals(missionRecommendGridItemModel.recommend)) {
            return false;
        }
        ItemSensorData itemSensorData2 = this.itemSensorData;
        if (itemSensorData2 == null ? missionRecommendGridItemModel.itemSensorData != null : !itemSensorData2.equals(missionRecommendGridItemModel.itemSensorData)) {
            return false;
        }
        // Listeners only count by whether they are set
        if ((this.recommendListener == null) != (missionRecommendGridItemModel.recommendListener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (missionRecommendGridItemModel.visibleChangeListener == null)) {
            return false;
        }
        if ((this.fullVisibleChangeListener == null) != (missionRecommendGridItemModel.fullVisibleChangeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(Object obj, EpoxyModel epoxyModel) {
        MissionRecommendGridItem missionRecommendGridItem = (MissionRecommendGridItem) obj;
        // A previous model of another type cannot be diffed, so every field is applied as in the
        // one-argument bind.
        if (!(epoxyModel instanceof MissionRecommendGridItemModel)) {
            missionRecommendGridItem.setVisibleChangeListener(this.visibleChangeListener);
            missionRecommendGridItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            missionRecommendGridItem.book = this.book;
            missionRecommendGridItem.sensorData = this.itemSensorData;
            missionRecommendGridItem.setListener(this.recommendListener);
            missionRecommendGridItem.recommend = this.recommend;
            return;
        }
        MissionRecommendGridItemModel missionRecommendGridItemModel = (MissionRecommendGridItemModel) epoxyModel;
        // Listener setters run only when presence flips between null and non-null, so a new
        // non-null listener replacing an old non-null one is not pushed to the view here.
        if ((this.visibleChangeListener == null) != (missionRecommendGridItemModel.visibleChangeListener == null)) {
            missionRecommendGridItem.setVisibleChangeListener(this.visibleChangeListener);
        }
        if ((this.fullVisibleChangeListener == null) != (missionRecommendGridItemModel.fullVisibleChangeListener == null)) {
            missionRecommendGridItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        }
        // Data fields are reassigned only when they differ by null-safe equals.
        Book book2 = this.book;
        if (book2 == null ? missionRecommendGridItemModel.book != null : !book2.equals(missionRecommendGridItemModel.book)) {
            missionRecommendGridItem.book = this.book;
        }
        ItemSensorData itemSensorData2 = this.itemSensorData;
        if (itemSensorData2 == null ? missionRecommendGridItemModel.itemSensorData != null : !itemSensorData2.equals(missionRecommendGridItemModel.itemSensorData)) {
            missionRecommendGridItem.sensorData = this.itemSensorData;
        }
        if ((this.recommendListener == null) != (missionRecommendGridItemModel.recommendListener == null)) {
            missionRecommendGridItem.setListener(this.recommendListener);
        }
        Recommend recommend2 = this.recommend;
        if (recommend2 == null ? missionRecommendGridItemModel.recommend != null : !recommend2.equals(missionRecommendGridItemModel.recommend)) {
            missionRecommendGridItem.recommend = this.recommend;
        }
        if (this.realPos != missionRecommendGridItemModel.realPos) {
            missionRecommendGridItem.getClass();
        }
    }

    @Override
    public final int hashCode() {
        // Folds realPos, the three data fields (0 for null) and a 1 or 0 for each listener's
        // presence with multiplier 31, matching what equals compares. Example: with base hash 0,
        // realPos 2 and every other field null, the start value is 2, multiplied by 31 six times,
        // giving 1775007362, which still fits in an int.
        return (((((((((((((super.hashCode() * 28629151) + this.realPos) * 31) + (this.book != null ? this.book.hashCode() : 0)) * 31) + (this.recommend != null ? this.recommend.hashCode() : 0)) * 31) + (this.itemSensorData != null ? this.itemSensorData.hashCode() : 0)) * 31) + (this.recommendListener != null ? 1 : 0)) * 31) + (this.visibleChangeListener != null ? 1 : 0)) * 31) + (this.fullVisibleChangeListener != null ? 1 : 0);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        // The view is built in code at full width and wrap-content height; no layout resource is
        // used, which is why getDefaultLayout throws.
        MissionRecommendGridItem missionRecommendGridItem = new MissionRecommendGridItem(viewGroup.getContext());
        missionRecommendGridItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return missionRecommendGridItem;
    }

    /**
     * Any visibility change calls the view's logBindingRoot; the visible percentages and pixel
     * sizes passed in are ignored.
     */
    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        ((MissionRecommendGridItem) obj).logBindingRoot();
    }

    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        // Returns the total span count it is given, so each item fills a whole row.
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
        // Lists realPos and the three data fields; the listeners are left out.
        StringBuilder sb = new StringBuilder("MissionRecommendGridItemModel_{realPos_Int=");
        sb.append(this.realPos);
        sb.append(", book_Book=");
        sb.append(this.book);
        sb.append(", recommend_Recommend=");
        sb.append(this.recommend);
        sb.append(", sensorData_ItemSensorData=");
        sb.append(this.itemSensorData);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Passes Epoxy's visibility state code straight to the view.
     */
    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        ((MissionRecommendGridItem) obj).dispatchVisibilityChange(i);
    }

    @Override
    public final void unbind(Object obj) {
        // Clears the three listeners so a recycled view keeps no callbacks from this model; book,
        // recommend and sensorData stay on the view until the next bind overwrites them.
        MissionRecommendGridItem missionRecommendGridItem = (MissionRecommendGridItem) obj;
        missionRecommendGridItem.setListener(null);
        missionRecommendGridItem.setVisibleChangeListener(null);
        missionRecommendGridItem.setFullVisibleChangeListener(null);
    }
}
