/*
 * Describes one full-width book row in an Epoxy list and pushes its book, sensor data and two
 * listeners into a BookLikeListItem view. addTo hands the model to the controller with debug
 * validation, then demands that book and sensorData were marked as set. bind copies fields to the
 * view, either all at once or only those that differ from the previous model, and handlePostBind
 * then calls bindData on the view. equals and hashCode decide when a rebind is needed, and the
 * hash is rechecked before and after binding, so fields must not change once the model is added.
 * Visibility callbacks forward state changes to the view's listeners with its sensor data.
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
import app.model.Book;

public final class BookLikeListItemModel extends EpoxyModel<BookLikeListItem> implements GeneratedModel<BookLikeListItem> {
    /**
     * addTo reads bit 1 as book and bit 2 as sensorData; nothing in this class sets a bit, so the
     * code that fills those fields must also mark them before the model is added.
     */
    public final BitSet assignedAttributes = new BitSet(6);

    public Book book_Book;
    public ItemSensorData sensorData_ItemSensorData;
    /**
     * Never passed to the view; it only takes part in equals, hashCode and toString, so a new
     * position alone makes two models unequal.
     */
    public int realPos_Int = 0;
    public Function2 clickListener_Function2 = null;
    public Function2 visibleChangeListener_Function2 = null;

    @Override
    public void handlePostBind(BookLikeListItem view, int position) {
        BookLikeListItem data = view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        data.bindData();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BookLikeListItem view, int position) {
        // With debug validation on, compares the current hashCode with the one recorded at addTo;
        // setting a different book after addTo changes the hash and throws here before the view is
        // touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Both calls run before the checks, so a model missing its book has already been handed to
        // the controller when the exception is thrown.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The checks are chained, so only the first gap is reported: with neither book nor
        // sensorData marked, the message names book.
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        // The view is built in code, full parent width and a height that wraps its content; no
        // layout resource is involved.
        BookLikeListItem v = new BookLikeListItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(final BookLikeListItem view) {
        // Full bind, used when there is no comparable previous model; the full-visibility listener
        // is set to null each time because this model carries no value for it.
        BookLikeListItem object = view;
        object.setVisibleChangeListener(visibleChangeListener_Function2);
        object.setFullVisibleChangeListener(null);
        object.book = book_Book;
        object.sensorData = sensorData_ItemSensorData;
        object.setListener(clickListener_Function2);
    }

    @Override
    public void bind(final BookLikeListItem view, final EpoxyModel<?> previousModel) {
        BookLikeListItem object = view;
        // A previous model of another class gives nothing to diff against, so every field is
        // pushed exactly as in bind(view).
        if (!(previousModel instanceof BookLikeListItemModel)) {
            object.setVisibleChangeListener(visibleChangeListener_Function2);
            object.setFullVisibleChangeListener(null);
            object.book = book_Book;
            object.sensorData = sensorData_ItemSensorData;
            object.setListener(clickListener_Function2);
            return;
        }
        BookLikeListItemModel that = (BookLikeListItemModel) previousModel;
        // Listeners are compared only by being null or not, as equals does: replacing one non-null
        // listener with another non-null one leaves the earlier listener on the view.
        if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null)) {
            object.setVisibleChangeListener(visibleChangeListener_Function2);
        }
        // book and sensorData use equals, so an equal value held in a new instance is not
        // reassigned.
        if (book_Book == null ? that.book_Book != null : !book_Book.equals(that.book_Book)) {
            object.book = book_Book;
        }
        if (sensorData_ItemSensorData == null ? that.sensorData_ItemSensorData != null : !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData)) {
            object.sensorData = sensorData_ItemSensorData;
        }
        if ((clickListener_Function2 == null) != (that.clickListener_Function2 == null)) {
            object.setListener(clickListener_Function2);
        }
    }

    @Override
    public void unbind(BookLikeListItem view) {
        // Only the listeners are cleared, so a recycled view stops reporting to the old ones; book
        // and sensorData stay on the view until the next bind overwrites them.
        BookLikeListItem object = view;
        object.setListener(null);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookLikeListItem view) {
        // Reads the book's title and id and the view's identity hash, storing and returning none;
        // getBook() must not return null here or the field read throws NullPointerException.
        BookLikeListItem object = view;
        String _bookTitle = object.getBook().title;
        int _localBId = object.getBook().id;
        System.identityHashCode(object);
    }

    @Override
    public int getViewType() {
        // A fixed type replaces Epoxy's layout-based default, which would reach the throwing
        // getDefaultLayout.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking every span makes the row fill a whole grid row.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookLikeListItemModel)) return false;
        // super.equals first compares the base model state, such as its id.
        if (!super.equals(o)) return false;
        BookLikeListItemModel that = (BookLikeListItemModel) o;
        if (realPos_Int != that.realPos_Int) return false;
        if (book_Book == null ? that.book_Book != null : !book_Book.equals(that.book_Book)) return false;
        if (sensorData_ItemSensorData == null ? that.sensorData_ItemSensorData != null : !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData))
            return false;
        // Two models holding different non-null click listeners are therefore equal, and no rebind
        // happens between them.
        if ((clickListener_Function2 == null) != (that.clickListener_Function2 == null))
            return false;
        if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + realPos_Int;
        // Each later field adds one more factor of 31, and listeners add only 1 or 0. With base
        // hash 0, realPos 2 and every other field null, the result is 2 × 31^5 = 57258302; int
        // arithmetic wraps on overflow.
        result = 31 * result + (book_Book != null ? book_Book.hashCode() : 0);
        result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
        result = 31 * result + (clickListener_Function2 != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener_Function2 != null ? 1 : 0);
        return 31 * result;
    }

    @Override
    public String toString() {
        // Listeners are left out of the text.
        return "BookLikeListItemModel_{" +
                "realPos_Int=" + realPos_Int +
                ", book_Book=" + book_Book +
                ", sensorData_ItemSensorData=" + sensorData_ItemSensorData +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BookLikeListItem view) {
        // States 3 and 4 call the full-visibility listener with false and true, and states 5 and 6
        // call the visible listener with true and false, each with the view's sensor data; a null
        // listener is skipped. States 0 to 6 all read getBook() fields, so a view without a book
        // throws there, while any other value does nothing.
        BookLikeListItem v = view;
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
