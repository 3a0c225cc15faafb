/*
 * Connects a BookChannelFreeItem view to an Epoxy list, holding a book, posId, titleAction,
 * sensorData, a position and two callbacks. addTo rejects the model unless requiredFields marks
 * book, posId, titleAction and sensorData as set. bind then copies the values onto the view: all
 * of them on a first bind, or only the ones that differ when the view was last bound to another
 * model of this type. After that, handlePostBind calls the view's bindData. equals and hashCode
 * cover the same fields, treating callbacks only as present or absent, and the pre- and post-bind
 * checks rely on them to catch a model changed after it was added.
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
 * A Model representing a {@link BookChannelFreeItem}.
 */
public final class BookChannelFreeItemModel extends EpoxyModel<BookChannelFreeItem> implements GeneratedModel<BookChannelFreeItem> {
  /**
   * addTo needs bit 1 (book), bit 2 (posId), bit 3 (titleAction) and bit 4 (sensorData) set.
   * Assigning the public fields directly sets no bit, so whoever fills the model must also set the
   * matching bit or addTo throws. The 7 only sizes the set; every bit starts clear.
   */
  public final BitSet requiredFields = new BitSet(7);

  public Book book;

  public String posId;

  public String titleAction;

  public ItemSensorData sensorData;

  /**
   * Part of equals and hashCode but never copied to the view by either bind; toString prints it as
   * realPos_Int.
   */
  public int position = 0;

  /**
   * May stay null. equals, hashCode and the partial bind look only at whether it is null, not at
   * which listener it is.
   */
  public ItemListener listener = null;

  /**
   * The view's copy, set in bind, is what onVisibilityStateChanged calls, with a Boolean and the
   * view's sensor data; when that copy is null no call is made.
   */
  public Function2 visibleChangeListener = null;

  @Override
  public void handlePostBind(final BookChannelFreeItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.bindData();
  }
  @Override
  public void handlePreBind(EpoxyViewHolder holder, BookChannelFreeItem object, int position) {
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
    if (!(o instanceof BookChannelFreeItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BookChannelFreeItemModel that = (BookChannelFreeItemModel) o;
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
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void bind(BookChannelFreeItem object) {
    object.posId = posId;
    object.setVisibleChangeListener(visibleChangeListener);
    object.titleAction = titleAction;
    object.book = book;
    object.sensorData = sensorData;
    object.setListener(listener);
  }

  @Override
  public void bind(BookChannelFreeItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookChannelFreeItemModel)) {
      bind(object);
      return;
    }
    BookChannelFreeItemModel that = (BookChannelFreeItemModel) previousModel;
    if (posId != null ? !posId.equals(that.posId) : that.posId != null) {
      object.posId = posId;
    }
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(visibleChangeListener);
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
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, BookChannelFreeItem view) {
    // states 5 and 6 report the item becoming visible / invisible to its callback
    switch (visibilityState) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4: {
        // Every handled state dereferences getBook(), so a view whose getBook() returns null
        // throws NullPointerException here.
        String bookName = view.getBook().name;
        break;
      }
      case 5: {
        Function2 callback = view.getVisibleChangeListener();
        if (callback != null) {
          callback.invoke(Boolean.TRUE, view.getSensorData());
        }
        String bookName = view.getBook().name;
        break;
      }
      case 6: {
        Function2 callback = view.getVisibleChangeListener();
        if (callback != null) {
          callback.invoke(Boolean.FALSE, view.getSensorData());
        }
        String bookName = view.getBook().name;
        break;
      }
    }
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, BookChannelFreeItem view) {
    String bookName = view.getBook().name;
    System.identityHashCode(view);
  }

  @Override
  public void unbind(BookChannelFreeItem object) {
    object.setListener(null);
    object.setVisibleChangeListener(null);
  }

  @Override
  public String toString() {
    return "BookChannelFreeItemModel_{"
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
    BookChannelFreeItem root = new BookChannelFreeItem(parent.getContext());
    root.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return root;
  }
}
