/*
 * Epoxy model for a recommended-book cell. It carries a Book, its Recommend record, an
 * ItemSensorData and up to three Kotlin callbacks into a full-width BookDetailRecommendGridItem.
 * Builder methods set fields and mark bits in requiredFlags, and addTo insists on book, recommend
 * and sensorData. bind copies the fields and listeners to the view, handlePostBind then calls
 * bindData to render them, and unbind clears the listeners. Epoxy's visibility callbacks are
 * forwarded to the view's logExposure and dispatchEvent.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.torletor.app.ui.model_helpers.ItemSensorData;

import model.Book;
import app.model.Recommend;

import kotlin.jvm.functions.Function3;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;

public final class BookDetailRecommendGridItemModel extends EpoxyModel<BookDetailRecommendGridItem>
    implements GeneratedModel<BookDetailRecommendGridItem> {
  // Attributes that have been assigned; required ones are checked in addTo.
  public final BitSet requiredFlags = new BitSet(7);

  public Book book;

  public Recommend recommend;

  public ItemSensorData sensorData;

  /**
   * realPos takes part in equals, hashCode and toString, but bind never hands it to the view. A
   * new value alone only makes Epoxy treat the model as changed.
   */
  public int realPos = 0;

  /**
   * Per the builder signatures, this callback takes the book, the recommend record and the sensor
   * data. The two Function2 callbacks below take a Boolean and the sensor data.
   */
  public Function3 listener = null;

  public Function2 visibleChangeListener = null;

  public Function2 fullVisibleChangeListener = null;

  /**
   * Checks bit 1 (book), then bit 3 (sensorData), then bit 2 (recommend), so with all three
   * missing the error names book. Bits 0 and 4 to 6 are set but never checked, so realPos and the
   * listeners are optional.
   */
  @Override public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for book");
    }
    if (!requiredFlags.get(3)) {
      throw new IllegalStateException("A value is required for sensorData");
    }
    if (!requiredFlags.get(2)) {
      throw new IllegalStateException("A value is required for recommend");
    }
  }

  /**
   * Clearing all three listeners keeps a recycled view from calling back into the callbacks of the
   * model it showed before.
   */
  @Override public final void unbind(BookDetailRecommendGridItem object) {
    object.setListener(null);
    object.setVisibleChangeListener(null);
    object.setFullVisibleChangeListener(null);
  }

  /**
   * Against a previous model of this class, data fields are compared with equals and listeners
   * only by null versus non-null. For example, swapping one non-null listener for another is not
   * pushed to the view here.
   */
  @Override public final void bind(BookDetailRecommendGridItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BookDetailRecommendGridItemModel)) {
      object.setVisibleChangeListener(visibleChangeListener);
      object.setFullVisibleChangeListener(fullVisibleChangeListener);
      object.book = book;
      object.sensorData = sensorData;
      object.setListener(listener);
      object.recommend = recommend;
      return;
    }

    BookDetailRecommendGridItemModel that = (BookDetailRecommendGridItemModel) previousModel;

    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
      object.setVisibleChangeListener(visibleChangeListener);
    }
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
      object.setFullVisibleChangeListener(fullVisibleChangeListener);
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
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
      object.recommend = recommend;
    }
    if (realPos != that.realPos) {
      object.getClass();
    }
  }

  /**
   * Full bind, used when there is no previous model. It sets the listeners and raw fields, and
   * bindData renders them afterwards.
   */
  @Override public final void bind(BookDetailRecommendGridItem object) {
    object.setVisibleChangeListener(visibleChangeListener);
    object.setFullVisibleChangeListener(fullVisibleChangeListener);
    object.book = book;
    object.sensorData = sensorData;
    object.setListener(listener);
    object.recommend = recommend;
  }

  @Override public final View buildView(ViewGroup parent) {
    BookDetailRecommendGridItem view = new BookDetailRecommendGridItem(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * bindData runs after bind has set every field and listener, so it renders a complete state. The
   * check before it throws if the hash changed during bind.
   */
  @Override public final void handlePostBind(BookDetailRecommendGridItem object, int position) {
    BookDetailRecommendGridItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.bindData();
  }

  @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookDetailRecommendGridItem object, int position) {
    BookDetailRecommendGridItem view = object;
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The four numbers Epoxy passes are ignored, and every reported visibility change triggers
   * logExposure.
   */
  @Override public final void onVisibilityChanged(float offsetX, float offsetY, int x, int y, BookDetailRecommendGridItem o) {
    BookDetailRecommendGridItem view = o;
    view.logExposure();
  }

  /**
   * The int received here is forwarded unchanged to dispatchEvent.
   */
  @Override public final void onVisibilityStateChanged(int position, BookDetailRecommendGridItem object) {
    BookDetailRecommendGridItem view = object;
    view.dispatchEvent(position);
  }

  @Override public final int getViewType() {
    return 0;
  }

  @Override public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Listeners count only by presence. Two models that differ only in their lambda instances are
   * equal, so Epoxy does not rebind for that difference.
   */
  @Override public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BookDetailRecommendGridItemModel)) return false;
    if (!super.equals(o)) return false;
    BookDetailRecommendGridItemModel that = (BookDetailRecommendGridItemModel) o;
    that.getClass();
    if (realPos != that.realPos) return false;
    if (book != null ? !book.equals(that.book) : that.book != null) return false;
    if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) return false;
    if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) return false;
    if ((listener == null) != (that.listener == null)) return false;
    if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) return false;
    if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) return false;
    return true;
  }

  /**
   * Follows the same fields as equals, with each listener adding 1 when present and 0 when absent.
   */
  @Override public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + realPos;
    result = 31 * result + (book != null ? book.hashCode() : 0);
    result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
    result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    result = 31 * result + (visibleChangeListener != null ? 1 : 0);
    result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
    return result;
  }

  @Override public final String toString() {
    return "BookDetailRecommendGridItemModel_{" +
        "realPos_Int=" + realPos +
        ", book_Book=" + book +
        ", recommend_Recommend=" + recommend +
        ", sensorData_ItemSensorData=" + sensorData +
        "}" + super.toString();
  }

  /**
   * Each setter marks its bit before onMutation, so the order of setter calls does not matter to
   * addTo.
   */
  public BookDetailRecommendGridItemModel book(Book book) {
    requiredFlags.set(1);
    onMutation();
    this.book = book;
    return this;
  }

  public BookDetailRecommendGridItemModel recommend(Recommend recommend) {
    requiredFlags.set(2);
    onMutation();
    this.recommend = recommend;
    return this;
  }

  public BookDetailRecommendGridItemModel sensorData(ItemSensorData sensorData) {
    requiredFlags.set(3);
    onMutation();
    this.sensorData = sensorData;
    return this;
  }

  public BookDetailRecommendGridItemModel realPos(int realPos) {
    requiredFlags.set(0);
    onMutation();
    this.realPos = realPos;
    return this;
  }

  /**
   * Bit 4 is recorded but never required. A null listener is allowed, and bind then passes null to
   * the view.
   */
  public BookDetailRecommendGridItemModel listener(Function3<? super Book, ? super Recommend, ? super ItemSensorData, kotlin.Unit> listener) {
    requiredFlags.set(4);
    onMutation();
    this.listener = listener;
    return this;
  }

  public BookDetailRecommendGridItemModel visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleChangeListener) {
    requiredFlags.set(5);
    onMutation();
    this.visibleChangeListener = visibleChangeListener;
    return this;
  }

  public BookDetailRecommendGridItemModel fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullVisibleChangeListener) {
    requiredFlags.set(6);
    onMutation();
    this.fullVisibleChangeListener = fullVisibleChangeListener;
    return this;
  }
}
