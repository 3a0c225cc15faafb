/*
 * Connects a BookGridItem view to an Epoxy list, holding a book, posId, titleAction, sensorData, a
 * position and three callbacks. addTo rejects the model unless requiredFields marks book, posId,
 * titleAction and sensorData as set. bind copies the values onto the view through applyValues, or,
 * when the view was last bound to another model of this type, copies only the values that differ.
 * handlePostBind then calls the view's bindData. equals and hashCode treat callbacks only as
 * present or absent, and back the checks that the model was not changed after being added.
 * Visibility states 4 and 5 reach a callback with TRUE, and states 3 and 6 with FALSE, always
 * alongside the view's sensor data.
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

import listener.ItemListener;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

/**
 * A Model representing a {@link BookGridItem}.
 */
public final class BookGridItemModel extends EpoxyModel<BookGridItem> implements GeneratedModel<BookGridItem> {
  /**
   * addTo needs bit 1 (book), bit 2 (posId), bit 3 (titleAction) and bit 4 (sensorData) set. Plain
   * assignment to the public fields sets no bit, and the 8 only sizes the set, whose bits start
   * clear.
   */
  public final BitSet requiredFields = new BitSet(8);

  public Book book;

  public String posId;

  public String titleAction;

  public ItemSensorData sensorData;

  /**
   * Counted in equals and hashCode but never copied to the view, so the same book at another
   * position makes a different model.
   */
  public int position = 0;

  /**
   * Called through the view's copy for states 5 and 6; may be null, and then nothing is called.
   */
  public Function2 visibleChangeListener = null;

  /**
   * Receives FALSE on state 3 and TRUE on state 4, with the view's sensor data. Like the other
   * listeners, it is compared only for null-ness.
   */
  public Function2 fullVisibleChangeListener = null;

  /**
   * Handed to the view with setListener. equals, hashCode and the partial bind only see whether it
   * is null.
   */
  public ItemListener listener = null;

  @Override
  public void handlePostBind(final BookGridItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindData();
  }
  @Override
  public void handlePreBind(EpoxyViewHolder holder, BookGridItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFields.get(2)) {
      throw new IllegalStateException("A value is required for posId");
    }
    if (!requiredFields.get(3)) {
      throw new IllegalStateException("A value is required for titleAction");
    }
    if (!requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!requiredFields.get(4)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BookGridItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BookGridItemModel that = (BookGridItemModel) o;
    if (position != that.position) {
      return false;
    }
    if (book != null ? !book.equals(that.book) : that.book != null) {
      return false;
    }
    if (posId != null ? !posId.equals(that.posId) : that.posId != null) {
      return false;
    }
    if (titleAction != null ? !titleAction.equals(that.titleAction) : that.titleAction != null) {
      return false;
    }
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void bind(BookGridItem object) {
    applyValues(object);
  }

  @Override
  public void bind(BookGridItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookGridItemModel)) {
      bind(object);
      return;
    }
    BookGridItemModel that = (BookGridItemModel) previousModel;
    if (posId != null ? !posId.equals(that.posId) : that.posId != null) {
      object.posId = posId;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(visibleChangeListener);
    }
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      object.setFullVisibleChangeListener(fullVisibleChangeListener);
    }
    if (titleAction != null ? !titleAction.equals(that.titleAction) : that.titleAction != null) {
      object.titleAction = titleAction;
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
    result = 31 * result + (posId != null ? posId.hashCode() : 0);
    result = 31 * result + (titleAction != null ? titleAction.hashCode() : 0);
    result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BookGridItem view) {
    // states 3/4 go to the full-visible callback, 5/6 to the visible callback
    switch (visibilityState) {
      case 0:
      case 1:
      case 2: {
        // Every handled state dereferences getBook(), so a view whose getBook() returns null
        // throws NullPointerException here.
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
      int visibleHeight, int visibleWidth, BookGridItem view) {
    String bookName = view.getBook().name;
    int bookId = view.getBook().id;
    System.identityHashCode(view);
  }

  @Override
  public void unbind(BookGridItem object) {
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
    object.setListener(null);
  }

  @Override
  public String toString() {
    return "BookGridItemModel_{"
        + "realPos_Int=" + position
        + ", book_Book=" + book
        + ", posId_String=" + posId
        + ", titleAction_String=" + titleAction
        + ", sensorData_ItemSensorData=" + sensorData
        + "}"
        + super.toString();
  }

  @Override
  public View buildView(ViewGroup parent) {
    BookGridItem root = new BookGridItem(parent.getContext());
    root.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return root;
  }

  /**
   * Copies every field onto the view. It does not call bindData; in the bind flow that happens
   * afterwards in handlePostBind.
   */
  public void applyValues(BookGridItem object) {
    object.posId = posId;
    object.setVisibleChangeListener(visibleChangeListener);
    object.setFullVisibleChangeListener(fullVisibleChangeListener);
    object.titleAction = titleAction;
    object.book = book;
    object.sensorData = sensorData;
    object.setListener(listener);
  }
}
