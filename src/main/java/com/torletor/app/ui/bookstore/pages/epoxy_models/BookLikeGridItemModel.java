/*
 * Connects a BookLikeGridItem view to an Epoxy list using only a book, sensorData, a position and
 * two Function2 callbacks. addTo requires requiredFields to mark book and sensorData as set. bind
 * copies values onto the view, either fully or, against an earlier model of this type, only where
 * they differ, and handlePostBind then calls the view's bindData. This model never supplies the
 * view's full-visible listener: a full bind and unbind both set it to null. States 3 and 4
 * therefore reach a callback only if the view was given one elsewhere.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.model.Book;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.torletor.app.ui.model_helpers.ItemSensorData;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

/**
 * A Model representing a {@link BookLikeGridItem}.
 */
public final class BookLikeGridItemModel extends EpoxyModel<BookLikeGridItem> implements GeneratedModel<BookLikeGridItem> {
  /**
   * addTo needs bit 1 (book) and bit 2 (sensorData) set. Plain assignment to the fields sets no
   * bit, and the 6 only sizes the set.
   */
  public final BitSet requiredFields = new BitSet(6);

  public Book book;

  public ItemSensorData sensorData;

  /**
   * Counted in equals and hashCode but never copied to the view.
   */
  public int position = 0;

  /**
   * A Function2 here, where the other two models pass an ItemListener. It goes to the view through
   * setListener and is compared only for null-ness.
   */
  public Function2 listener = null;

  /**
   * The view's copy receives TRUE on state 5 and FALSE on state 6, with the view's sensor data.
   */
  public Function2 visibleChangeListener = null;

  @Override
  public void handlePostBind(final BookLikeGridItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindData();
  }
  @Override
  public void handlePreBind(EpoxyViewHolder holder, BookLikeGridItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!requiredFields.get(2)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BookLikeGridItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BookLikeGridItemModel that = (BookLikeGridItemModel) o;
    if (position != that.position) {
      return false;
    }
    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void bind(BookLikeGridItem object) {
    object.setVisibleChangeListener(visibleChangeListener);
    object.setFullVisibleChangeListener(null);
    object.book = book;
    object.sensorData = sensorData;
    object.setListener(listener);
  }

  @Override
  public void bind(BookLikeGridItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookLikeGridItemModel)) {
      bind(object);
      return;
    }
    BookLikeGridItemModel that = (BookLikeGridItemModel) previousModel;
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(visibleChangeListener);
    }
    if (book != null ? !book.equals(that.book) : that.book != null) {
      object.book = book;
    }
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
      object.sensorData = sensorData;
    }
    if ((listener == null) != (that.listener == null)) {
      object.setListener(listener);
    }
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 28629151 == 31^5
    result = 28629151 * result + position;
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    // trailing slot that always contributes 0
    result = 31 * result;
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BookLikeGridItem view) {
    // states 3/4 go to the full-visible callback, 5/6 to the visible callback
    switch (visibilityState) {
      case 0:
      case 1:
      case 2: {
        // Every handled state dereferences getBook(), so a view whose getBook() returns null
        // throws NullPointerException.
        String bookName = view.getBook().name;
        int bookId = view.getBook().id;
        break;
      }
      case 3: {
        Function2 callback = view.getFullVisibleChangeListener();
        if (callback != null) {
          callback.invoke(Boolean.FALSE, view.getSensorData());
        }
        String bookName = view.getBook().name;
        int bookId = view.getBook().id;
        break;
      }
      case 4: {
        Function2 callback = view.getFullVisibleChangeListener();
        if (callback != null) {
          callback.invoke(Boolean.TRUE, view.getSensorData());
        }
        String bookName = view.getBook().name;
        int bookId = view.getBook().id;
        break;
      }
      case 5: {
        Function2 callback = view.getVisibleChangeListener();
        if (callback != null) {
          callback.invoke(Boolean.TRUE, view.getSensorData());
        }
        String bookName = view.getBook().name;
        int bookId = view.getBook().id;
        break;
      }
      case 6: {
        Function2 callback = view.getVisibleChangeListener();
        if (callback != null) {
          callback.invoke(Boolean.FALSE, view.getSensorData());
        }
        String bookName = view.getBook().name;
        int bookId = view.getBook().id;
        break;
      }
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BookLikeGridItem view) {
    String bookName = view.getBook().name;
    int bookId = view.getBook().id;
    System.identityHashCode(view);
  }

  @Override
  public void unbind(BookLikeGridItem object) {
    object.setListener(null);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
  }

  @Override
  public String toString() {
    return "BookLikeGridItemModel_{"
        + "realPos_Int=" + position
        + ", book_Book=" + book
        + ", sensorData_ItemSensorData=" + sensorData
        + "}"
        + super.toString();
  }

  @Override
  public View buildView(ViewGroup parent) {
    BookLikeGridItem root = new BookLikeGridItem(parent.getContext());
    root.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return root;
  }
}
