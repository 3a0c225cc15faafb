/*
 * Epoxy model for one free-book row. It stores the values a controller sets, builds a
 * FreeBookListItem in code and pushes those values into it on bind. Each setter records its slot
 * in assignedAttributes and calls onMutation, and addTo rejects a model that lacks book or
 * sensorData. equals and hashCode let Epoxy's diffing decide whether a row changed, and bind with
 * a previous model copies only the fields that differ. Numbered visibility events become calls to
 * the row's visible and full-visible listeners with its sensorData, and unbind drops all three
 * listeners.
 */
package com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.model.SearchBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.torletor.app.ui.model_helpers.ItemSensorData;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FreeBookListItemModel
    extends EpoxyModel<FreeBookListItem>
    implements GeneratedModel<FreeBookListItem> {
  /**
   * Bit i is set once the i-th setter has run, in the order realPos, isLast, book, sensorData,
   * listener, visibleChangeListener, fullVisibleChangeListener.
   */
  public final BitSet assignedAttributes;
  public int realPos;
  public boolean isLast;
  public SearchBook book;
  public ItemSensorData sensorData;
  public Function1 listener;
  public Function2 visibleChangeListener;
  public Function2 fullVisibleChangeListener;

  public FreeBookListItemModel() {
    // There are seven attribute bits, one per setter. addTo() requires bit 2 (book) and bit 3
    // (sensorData).
    this.assignedAttributes = new BitSet(7);
    this.realPos = 0;
    this.isLast = false;
    this.listener = null;
    this.visibleChangeListener = null;
    this.fullVisibleChangeListener = null;
  }

  public FreeBookListItemModel realPos(int realPos) {
    assignedAttributes.set(0);
    // Called before the assignment, so if Epoxy refuses the mutation, the field keeps its old
    // value.
    onMutation();
    this.realPos = realPos;
    return this;
  }

  public FreeBookListItemModel isLast(boolean isLast) {
    assignedAttributes.set(1);
    onMutation();
    this.isLast = isLast;
    return this;
  }

  public FreeBookListItemModel book(SearchBook book) {
    assignedAttributes.set(2);
    onMutation();
    this.book = book;
    return this;
  }

  public FreeBookListItemModel sensorData(ItemSensorData sensorData) {
    assignedAttributes.set(3);
    onMutation();
    this.sensorData = sensorData;
    return this;
  }

  public FreeBookListItemModel listener(Function1<? super SearchBook, Unit> listener) {
    assignedAttributes.set(4);
    onMutation();
    this.listener = listener;
    return this;
  }

  public FreeBookListItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
    assignedAttributes.set(5);
    onMutation();
    this.visibleChangeListener = listener;
    return this;
  }

  public FreeBookListItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
    assignedAttributes.set(6);
    onMutation();
    this.fullVisibleChangeListener = listener;
    return this;
  }

  @Override
  public final void handlePostBind(FreeBookListItem object, int position) {
    FreeBookListItem freeBookListItem = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    freeBookListItem.bind();
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, FreeBookListItem object, int position) {
    FreeBookListItem freeBookListItem = object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!this.assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for book");
    } else if (!this.assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof FreeBookListItemModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      FreeBookListItemModel other = (FreeBookListItemModel) o;
      if (realPos != other.realPos){
        return false;
      }

      if (isLast != other.isLast){
        return false;
      }

      // Null-aware comparison: two nulls match, but null against a value does not.
      if (this.book != null) {
        if (!this.book.equals(other.book)) {
          return false;
        }
      } else if (other.book != null) {
        return false;
      }

      if (this.sensorData != null) {
        if (!this.sensorData.equals(other.sensorData)) {
          return false;
        }
      } else if (other.sensorData != null) {
        return false;
      }

      if ((this.listener == null) != (other.listener == null)) {
        return false;
      } else if ((this.visibleChangeListener == null) != (other.visibleChangeListener == null)) {
        return false;
      } else {
        return (this.fullVisibleChangeListener == null) == (other.fullVisibleChangeListener == null);
      }
    }
  }

  @Override
  public final void bind(FreeBookListItem object) {
    FreeBookListItem freeBookListItem = object;
    freeBookListItem.setVisibleChangeListener(this.visibleChangeListener);
    freeBookListItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
    freeBookListItem.book = this.book;
    freeBookListItem.sensorData = this.sensorData;
    freeBookListItem.setListener(this.listener);
  }

  @Override
  public final void bind(FreeBookListItem object, EpoxyModel<?> previousModel) {
    FreeBookListItem freeBookListItem = object;
    if (!(previousModel instanceof FreeBookListItemModel)) {
      freeBookListItem.setVisibleChangeListener(this.visibleChangeListener);
      freeBookListItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
      freeBookListItem.book = this.book;
      freeBookListItem.sensorData = this.sensorData;
      freeBookListItem.setListener(this.listener);
    } else {
      FreeBookListItemModel previous = (FreeBookListItemModel) previousModel;
      if ((this.visibleChangeListener == null) != (previous.visibleChangeListener == null)) {
        freeBookListItem.setVisibleChangeListener(this.visibleChangeListener);
      }

      if ((this.fullVisibleChangeListener == null) != (previous.fullVisibleChangeListener == null)) {
        freeBookListItem.setFullVisibleChangeListener(this.fullVisibleChangeListener);
      }


      // The labelled block skips the write when book is unchanged. The assignment runs only when
      // the comparison falls through.
      label36:
      {
        if (this.book != null) {
          if (this.book.equals(previous.book)) {
            break label36;
          }
        } else if (previous.book == null) {
          break label36;
        }

        freeBookListItem.book = this.book;
      }

      label27:
      {
        if (this.sensorData != null) {
          if (this.sensorData.equals(previous.sensorData)) {
            break label27;
          }
        } else if (previous.sensorData == null) {
          break label27;
        }

        freeBookListItem.sensorData = this.sensorData;
      }

      // As in equals, a listener is replaced only when it changes from set to unset or back.
      if ((this.listener == null) != (previous.listener == null)) {
        freeBookListItem.setListener(this.listener);
      }

    }
  }

  @Override
  public final int hashCode() {
    // Fields are mixed in the same order as equals, with multiplier 31 and listeners counted as 1
    // or 0. Example with super hash 0, realPos 2, isLast true and every other field null:
    // (2*31+1)*31 = 1953, then 1953*31 = 60543, then 60543*31^3 = 1803636513. Larger values wrap
    // around in int arithmetic.
    int superHash = super.hashCode();
    // 28629151 is 31^5
    int result = ((superHash * 28629151 + realPos) * 31 + (this.isLast ? 1 : 0)) * 31;
    int part;
    if (this.book != null) {
      part = this.book.hashCode();
    } else {
      part = 0;
    }

    result = (result + part) * 31;
    if (this.sensorData != null) {
      part = this.sensorData.hashCode();
    } else {
      part = 0;
    }

    result = (((result + part) * 31 + (this.listener != null ? 1 : 0)) * 31 + (this.visibleChangeListener != null ? 1 : 0)) * 31;
    if (this.fullVisibleChangeListener != null) {
      part = 1;
    } else {
      part = 0;
    }

    return result + part;
  }

  @Override
  public final View buildView(ViewGroup viewGroup) {
    ViewGroup parent = viewGroup;

    View view = new FreeBookListItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int spanSize, int position, int count) {
    return spanSize;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void onVisibilityChanged(float carouselTotalWidth, float carouselPadding, int position, int carouselItemCount, FreeBookListItem object) {
    FreeBookListItem freeBookListItem = object;
    SearchBook searchBook = freeBookListItem.getBook();
    String title = searchBook.getName();
    System.identityHashCode(freeBookListItem);
  }

  @Override
  public final String toString() {
    return "FreeBookListItemModel_{realPos_Int=" + realPos + ", isLast_Boolean=" + isLast + ", book_SearchBook=" + book + ", sensorData_ItemSensorData=" + sensorData + "}" + super.toString();
  }

  @Override
  public final void onVisibilityStateChanged(int index, FreeBookListItem object) {
    FreeBookListItem freeBookListItem = object;

      switch (index) {
        case 0:
          String name = freeBookListItem.getBook().getName();
          break;
        case 1:
          name = freeBookListItem.getBook().getName();
          break;
        case 2:
          name = freeBookListItem.getBook().getName();
          break;
        case 3:
          Function2 callback = freeBookListItem.getFullVisibleChangeListener();
          if (callback != null) {
            callback.invoke(false, freeBookListItem.getSensorData());
          }

          name = freeBookListItem.getBook().getName();
          break;
        case 4:
          callback = freeBookListItem.getFullVisibleChangeListener();
          if (callback != null) {
            callback.invoke(true, freeBookListItem.getSensorData());
          }

          name = freeBookListItem.getBook().getName();
          break;
        case 5:
          callback = freeBookListItem.getVisibleChangeListener();
          if (callback != null) {
            callback.invoke(true, freeBookListItem.getSensorData());
          }

          name = freeBookListItem.getBook().getName();
          break;
        case 6:
          callback = freeBookListItem.getVisibleChangeListener();
          if (callback != null) {
            callback.invoke(false, freeBookListItem.getSensorData());
          }

          name = freeBookListItem.getBook().getName();
          break;
        default:
          break;
      }
  }

  @Override
  public final void unbind(FreeBookListItem object) {
    FreeBookListItem freeBookListItem = object;
    freeBookListItem.setListener(null);
    freeBookListItem.setVisibleChangeListener(null);
    freeBookListItem.setFullVisibleChangeListener(null);
  }
}
