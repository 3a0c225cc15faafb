/*
 * Describes one full-width book row for a BookListLiteItem view, carrying a position id, a title
 * action, the book, sensor data, two visibility listeners and an item listener. addTo hands the
 * model to the controller with debug validation, then requires posId, titleAction, book and
 * sensorData to be marked in assignedAttributes. A full bind goes through bindTo, while a previous
 * model of the same class lets bind copy only fields that differ; handlePostBind then calls
 * bindData on the view. equals and hashCode drive those rebind decisions and are rechecked around
 * binding, so no field may change after addTo. onVisibilityStateChanged forwards visibility states
 * to the view's listeners along with its sensor data.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.torletor.app.ui.model_helpers.ItemSensorData;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;
import listener.ItemListener;
import app.model.Book;

public final class BookListLiteItemModel extends EpoxyModel<BookListLiteItem> implements GeneratedModel<BookListLiteItem> {
    /**
     * addTo reads bit 3 as posId, 4 as titleAction, 2 as book and 5 as sensorData; the class never
     * sets a bit itself, so the code filling these fields must mark them first.
     */
    public final BitSet assignedAttributes = new BitSet(9);

    public String posId_String;
    public String titleAction_String;
    public Book book_Book;
    public ItemSensorData sensorData_ItemSensorData;
    /**
     * realPos_Int and isLast_Boolean never reach the view; they only affect equals, hashCode and
     * toString, so flipping isLast alone marks the model changed and leads to a diff bind that
     * copies no field.
     */
    public int realPos_Int = 0;
    public boolean isLast_Boolean = false;
    /**
     * Stored as given; equality and the diff bind only look at whether each listener is null.
     */
    public Function2 visibleChangeListener_Function2 = null;
    public Function2 fullVisibleChangeListener_Function2 = null;
    public ItemListener listener_ItemListener = null;

    @Override
    public void handlePostBind(
            final BookListLiteItem view,
            final int position
    ) {
        // By now bind has pushed every field, so bindData works on the current values; the hash
        // check before it catches a field changed during the bind.
        BookListLiteItem data = view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        data.bindData();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BookListLiteItem view, int position) {
        // With debug validation on, throws if hashCode differs from the value recorded at addTo,
        // for example after posId was reassigned.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is handed to the controller before the checks, so it is already added when a
        // required value is found missing.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Checks stop at the first missing value, in the order posId, titleAction, book,
        // sensorData: with posId and book both unmarked, only posId is reported.
        if (!assignedAttributes.get(3)) {
            throw new IllegalStateException("A value is required for posId");
        } else if (!assignedAttributes.get(4)) {
            throw new IllegalStateException("A value is required for titleAction");
        } else if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!assignedAttributes.get(5)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Built in code with full parent width and wrapped height; no layout resource is inflated.
        BookListLiteItem v = new BookListLiteItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int getDefaultLayout() {
        // Reaching this method is an error, since the view is never inflated; getViewType is
        // overridden so Epoxy does not call it for the view type.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(final BookListLiteItem view) {
        // Both full-bind paths share bindTo, so a new bound field goes there, plus its own branch
        // in the diff bind below.
        bindTo(view);
    }

    @Override
    public void bind(final BookListLiteItem view, final EpoxyModel<?> previousModel) {
        BookListLiteItem object = view;
        // Without a previous model of this class there is nothing to compare, so every field is
        // copied.
        if (!(previousModel instanceof BookListLiteItemModel)) {
            bindTo(object);
            return;
        }
        BookListLiteItemModel that = (BookListLiteItemModel) previousModel;
        // Strings, book and sensorData are compared with equals, so an equal value is not assigned
        // again.
        if (posId_String == null ? that.posId_String != null : !posId_String.equals(that.posId_String)) {
            object.posId = posId_String;
        }
        // The listener branches react only to a switch between null and non-null; a different
        // non-null listener of the same kind is not pushed to the view.
        if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null)) {
            object.setVisibleChangeListener(visibleChangeListener_Function2);
        }
        if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null)) {
            object.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
        }
        if (titleAction_String == null ? that.titleAction_String != null : !titleAction_String.equals(that.titleAction_String)) {
            object.titleAction = titleAction_String;
        }
        if (book_Book == null ? that.book_Book != null : !book_Book.equals(that.book_Book)) {
            object.book = book_Book;
        }
        if (sensorData_ItemSensorData == null ? that.sensorData_ItemSensorData != null : !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData)) {
            object.sensorData = sensorData_ItemSensorData;
        }
        if ((listener_ItemListener == null) != (that.listener_ItemListener == null)) {
            object.setListener(listener_ItemListener);
        }
    }

    /**
     * Copies every bound field in a fixed order: posId, both visibility listeners, titleAction,
     * book, sensorData, then the item listener.
     */
    public void bindTo(final BookListLiteItem object) {
        object.posId = posId_String;
        object.setVisibleChangeListener(visibleChangeListener_Function2);
        object.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
        object.titleAction = titleAction_String;
        object.book = book_Book;
        object.sensorData = sensorData_ItemSensorData;
        object.setListener(listener_ItemListener);
    }

    @Override
    public void unbind(BookListLiteItem view) {
        // Only the three listeners are cleared; text fields, book and sensor data stay on the view
        // until the next bind.
        BookListLiteItem object = view;
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
        object.setListener(null);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookListLiteItem view) {
        // Nothing is stored or returned; getBook() must give a non-null book or reading title
        // throws NullPointerException.
        BookListLiteItem object = view;
        String _bookTitle = object.getBook().title;
        int _localBId = object.getBook().id;
        System.identityHashCode(object);
    }

    @Override
    public int getViewType() {
        // A fixed type keeps Epoxy from taking the view type from a layout, which would reach the
        // throwing getDefaultLayout.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row spans the full width of a grid.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookListLiteItemModel)) return false;
        // super.equals compares the base model state, such as its id, before these fields.
        if (!super.equals(o)) return false;
        BookListLiteItemModel that = (BookListLiteItemModel) o;
        if (realPos_Int != that.realPos_Int) return false;
        // isLast_Boolean counts here although it is never bound to the view.
        if (isLast_Boolean != that.isLast_Boolean) return false;
        if (book_Book == null ? that.book_Book != null : !book_Book.equals(that.book_Book)) return false;
        if (posId_String == null ? that.posId_String != null : !posId_String.equals(that.posId_String)) return false;
        if (titleAction_String == null ? that.titleAction_String != null : !titleAction_String.equals(that.titleAction_String)) return false;
        if (sensorData_ItemSensorData == null ? that.sensorData_ItemSensorData != null : !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData))
            return false;
        if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null))
            return false;
        if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null))
            return false;
        // Only presence is compared, so two models with different non-null item listeners are
        // equal.
        if ((listener_ItemListener == null) != (that.listener_ItemListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + realPos_Int;
        // With base hash 0, realPos 1 and isLast true, result is 1 and then 31 × 1 + 1 = 32 after
        // this line; seven more factors of 31 follow, wrapping on int overflow.
        result = 31 * result + (isLast_Boolean ? 1 : 0);
        result = 31 * result + (book_Book != null ? book_Book.hashCode() : 0);
        result = 31 * result + (posId_String != null ? posId_String.hashCode() : 0);
        result = 31 * result + (titleAction_String != null ? titleAction_String.hashCode() : 0);
        result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
        // Listeners contribute only 1 or 0, matching how equals treats them.
        result = 31 * result + (visibleChangeListener_Function2 != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener_Function2 != null ? 1 : 0);
        result = 31 * result + (listener_ItemListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are not part of the text.
        return "BookListLiteItemModel_{" +
                "realPos_Int=" + realPos_Int +
                ", isLast_Boolean=" + isLast_Boolean +
                ", book_Book=" + book_Book +
                ", posId_String=" + posId_String +
                ", titleAction_String=" + titleAction_String +
                ", sensorData_ItemSensorData=" + sensorData_ItemSensorData +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BookListLiteItem view) {
        // States 3 and 4 call the full-visibility listener with false and true, and 5 and 6 call
        // the visible listener with true and false, always passing the view's sensor data and
        // skipping a null listener. States 0 to 6 all read getBook() fields, so a view without a
        // book throws there, while other values do nothing.
        BookListLiteItem v = view;
        switch (visibilityState) {
            case 0: {
                String _bookTitle = v.getBook().title;
                int _localBId = v.getBook().id;
                break;
            }
            case 1: {
                String _bookTitle = v.getBook().title;
                int _localBId = v.getBook().id;
                break;
            }
            case 2: {
                String _bookTitle = v.getBook().title;
                int _localBId = v.getBook().id;
                break;
            }
            case 3: {
                Function2 fullVisibleChangeListener;
                if ((fullVisibleChangeListener = v.getFullVisibleChangeListener()) != null)
                    fullVisibleChangeListener.invoke(false, v.getSensorData());
                String _bookTitle = v.getBook().title;
                int _localBId = v.getBook().id;
                break;
            }
            case 4: {
                Function2 fullVisibleChangeListener;
                if ((fullVisibleChangeListener = v.getFullVisibleChangeListener()) != null)
                    fullVisibleChangeListener.invoke(true, v.getSensorData());
                String _bookTitle = v.getBook().title;
                int _localBId = v.getBook().id;
                break;
            }
            case 5: {
                Function2 visibleChangeListener;
                if ((visibleChangeListener = v.getVisibleChangeListener()) != null)
                    visibleChangeListener.invoke(true, v.getSensorData());
                String _bookTitle = v.getBook().title;
                int _localBId = v.getBook().id;
                break;
            }
            case 6: {
                Function2 visibleChangeListener;
                if ((visibleChangeListener = v.getVisibleChangeListener()) != null)
                    visibleChangeListener.invoke(false, v.getSensorData());
                String _bookTitle = v.getBook().title;
                int _localBId = v.getBook().id;
                break;
            }
            default: {
                break;
            }
        }
    }
}
