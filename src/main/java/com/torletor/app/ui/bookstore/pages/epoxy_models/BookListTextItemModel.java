/*
 * Describes one full-width book row for a BookListTextItem view, with a position id, a title
 * action, the book, sensor data, an item listener and two visibility listeners. addTo hands the
 * model to the controller and checks that posId, titleAction, book and sensorData were marked in
 * assignedAttributes. The bind path then checks the hash and copies fields to the view, through
 * bindTo or through a per-field diff against the previous model, and ends in bindData on the view.
 * equals and hashCode decide whether a rebind is needed and must stay stable from addTo until
 * binding ends. Visibility state changes reach the view's listeners together with its sensor data.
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

public final class BookListTextItemModel extends EpoxyModel<BookListTextItem> implements GeneratedModel<BookListTextItem> {
    /**
     * addTo reads bit 2 as posId, 3 as titleAction, 1 as book and 4 as sensorData; this class sets
     * no bit, so the code that fills the fields must mark them before addTo.
     */
    public final BitSet assignedAttributes = new BitSet(8);

    public String posId_String;
    public String titleAction_String;
    public Book book_Book;
    public ItemSensorData sensorData_ItemSensorData;
    /**
     * Never bound to the view; a change here only makes the model unequal, which leads to a diff
     * bind that copies no field.
     */
    public int realPos_Int = 0;
    /**
     * The listeners are held as given; equals, hashCode and the diff bind check only whether each
     * is null.
     */
    public ItemListener listener_ItemListener = null;
    public Function2 visibleChangeListener_Function2 = null;
    public Function2 fullVisibleChangeListener_Function2 = null;

    @Override
    public void handlePostBind(
            final BookListTextItem view,
            final int position
    ) {
        // Called after bind, so bindData reads the fields just copied; the hash check beforehand
        // catches a field changed while binding.
        BookListTextItem data = view;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        data.bindData();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BookListTextItem view, int position) {
        // With debug validation on, compares hashCode with the value recorded at addTo, so any
        // field that feeds it must stay fixed once the model is added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model reaches the controller before the required values are checked, so it is
        // already added if one of them is missing.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Reported in the order posId, titleAction, book, sensorData, and only the first gap: with
        // titleAction and sensorData both unmarked, the message names titleAction.
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for posId");
        } else if (!assignedAttributes.get(3)) {
            throw new IllegalStateException("A value is required for titleAction");
        } else if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!assignedAttributes.get(4)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @Override
    public View buildView(ViewGroup parent) {
        // Built in code, full parent width, height wrapping the content.
        BookListTextItem v = new BookListTextItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public int getDefaultLayout() {
        // No layout resource backs this view; getViewType is overridden so Epoxy does not ask for
        // one.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(final BookListTextItem view) {
        // Shares bindTo with the fallback in the diff bind, so every bound field is set the same
        // way in both full binds.
        bindTo(view);
    }

    @Override
    public void bind(final BookListTextItem view, final EpoxyModel<?> previousModel) {
        BookListTextItem object = view;
        // A previous model of another class cannot be diffed, so all fields are copied.
        if (!(previousModel instanceof BookListTextItemModel)) {
            bindTo(object);
            return;
        }
        BookListTextItemModel that = (BookListTextItemModel) previousModel;
        // Value fields use equals, so an equal string, book or sensor data already on the view is
        // left in place.
        if (posId_String == null ? that.posId_String != null : !posId_String.equals(that.posId_String)) {
            object.posId = posId_String;
        }
        // Only a change between null and non-null triggers the setter; a new non-null listener
        // replacing an old non-null one is not pushed to the view.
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
     * Copies every bound field: posId, both visibility listeners, titleAction, book, sensorData
     * and the item listener.
     */
    public void bindTo(final BookListTextItem object) {
        object.posId = posId_String;
        object.setVisibleChangeListener(visibleChangeListener_Function2);
        object.setFullVisibleChangeListener(fullVisibleChangeListener_Function2);
        object.titleAction = titleAction_String;
        object.book = book_Book;
        object.sensorData = sensorData_ItemSensorData;
        object.setListener(listener_ItemListener);
    }

    @Override
    public void unbind(BookListTextItem view) {
        // Clears only the listeners; the remaining fields stay on the view until the next bind.
        BookListTextItem object = view;
        object.setListener(null);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookListTextItem view) {
        // Stores and returns nothing; getBook() must return a book, or reading its title throws
        // NullPointerException.
        BookListTextItem object = view;
        String _bookTitle = object.getBook().title;
        int _localBId = object.getBook().id;
        System.identityHashCode(object);
    }

    @Override
    public int getViewType() {
        // Overriding with a constant keeps Epoxy from deriving the view type from a layout, which
        // would hit getDefaultLayout.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking all spans makes the row as wide as the grid.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BookListTextItemModel)) return false;
        // super.equals compares the base model state, such as its id, before the fields below.
        if (!super.equals(o)) return false;
        BookListTextItemModel that = (BookListTextItemModel) o;
        if (realPos_Int != that.realPos_Int) return false;
        if (book_Book == null ? that.book_Book != null : !book_Book.equals(that.book_Book)) return false;
        if (posId_String == null ? that.posId_String != null : !posId_String.equals(that.posId_String)) return false;
        if (titleAction_String == null ? that.titleAction_String != null : !titleAction_String.equals(that.titleAction_String)) return false;
        if (sensorData_ItemSensorData == null ? that.sensorData_ItemSensorData != null : !sensorData_ItemSensorData.equals(that.sensorData_ItemSensorData))
            return false;
        // Listeners count only as present or absent, so different non-null listeners compare
        // equal.
        if ((listener_ItemListener == null) != (that.listener_ItemListener == null)) return false;
        if ((visibleChangeListener_Function2 == null) != (that.visibleChangeListener_Function2 == null))
            return false;
        if ((fullVisibleChangeListener_Function2 == null) != (that.fullVisibleChangeListener_Function2 == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + realPos_Int;
        // Fields are folded in with factor 31 each; with base hash 0 and realPos 3, result is 3 ×
        // 31^5 = 85887453 before this line, and later steps wrap on int overflow.
        result = 31 * result + (book_Book != null ? book_Book.hashCode() : 0);
        result = 31 * result + (posId_String != null ? posId_String.hashCode() : 0);
        result = 31 * result + (titleAction_String != null ? titleAction_String.hashCode() : 0);
        result = 31 * result + (sensorData_ItemSensorData != null ? sensorData_ItemSensorData.hashCode() : 0);
        // Listeners add 1 or 0, matching equals.
        result = 31 * result + (listener_ItemListener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener_Function2 != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener_Function2 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are not printed.
        return "BookListTextItemModel_{" +
                "realPos_Int=" + realPos_Int +
                ", book_Book=" + book_Book +
                ", posId_String=" + posId_String +
                ", titleAction_String=" + titleAction_String +
                ", sensorData_ItemSensorData=" + sensorData_ItemSensorData +
                "}" + super.toString();
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BookListTextItem view) {
        // States 3 and 4 call the full-visibility listener with false and true, 5 and 6 call the
        // visible listener with true and false, always passing the view's sensor data and skipping
        // a null listener. States 0 to 6 read getBook() fields and throw if the view has no book,
        // while other values do nothing.
        BookListTextItem v = view;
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
