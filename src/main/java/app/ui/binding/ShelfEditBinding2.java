/*
 * Binds a shelf-editing layout rooted at a ConstraintLayout and keeps seven of its child views: a
 * bottom bar, select-all and delete controls, the list and its status layout. bind checks eight
 * IDs in a fixed order with c_2.f. It throws a NullPointerException naming the first ID that
 * returns null. The last ID, tv_select_delete, is required but not kept. The root is cast to
 * ConstraintLayout only after all eight lookups pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.evbetor.app.widget.NewStatusLayout;
import com.mirotro.academy.R;

public final class ShelfEditBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view that bind finds under clayout_buttom.
   */
  @NonNull
  public final LinearLayoutCompat bottomBar;

  @NonNull
  public final AppCompatImageView selectAllIcon;

  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final LinearLayout selectDeleteLayout;

  @NonNull
  public final RecyclerView shelfList;

  @NonNull
  public final NewStatusLayout shelfStatus;

  /**
   * The text beside the select-all icon; bind also checks a delete text, but that view gets no
   * field.
   */
  @NonNull
  public final AppCompatTextView selectAllText;

  public ShelfEditBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomBar, @NonNull AppCompatImageView selectAllIcon,
      @NonNull LinearLayout selectAllLayout, @NonNull LinearLayout selectDeleteLayout,
      @NonNull RecyclerView shelfList, @NonNull NewStatusLayout shelfStatus,
      @NonNull AppCompatTextView selectAllText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.selectAllIcon = selectAllIcon;
    this.selectAllLayout = selectAllLayout;
    this.selectDeleteLayout = selectDeleteLayout;
    this.shelfList = shelfList;
    this.shelfStatus = shelfStatus;
    this.selectAllText = selectAllText;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ShelfEditBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    // Lookups run in the same order as the fields are declared, with tv_select_delete last. For
    // example, if both shelf_list and tv_select_delete are missing, only shelf_list is reported,
    // because the block is left at the first null.
    missingId: {
      id = R.id.clayout_buttom;
      LinearLayoutCompat bottomBar = (LinearLayoutCompat) c_2.f(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.image_select_all;
      AppCompatImageView selectAllIcon = (AppCompatImageView) c_2.f(id, rootView);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout selectAllLayout = (LinearLayout) c_2.f(id, rootView);
      if (selectAllLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_delete;
      LinearLayout selectDeleteLayout = (LinearLayout) c_2.f(id, rootView);
      if (selectDeleteLayout == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = (RecyclerView) c_2.f(id, rootView);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.shelf_list_status;
      NewStatusLayout shelfStatus = (NewStatusLayout) c_2.f(id, rootView);
      if (shelfStatus == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView selectAllText = (AppCompatTextView) c_2.f(id, rootView);
      if (selectAllText == null) {
        break missingId;
      }

      // A presence check only: its result is never passed to the constructor, but a layout without
      // it still cannot be bound.
      id = R.id.tv_select_delete;
      AppCompatTextView selectDeleteText = (AppCompatTextView) c_2.f(id, rootView);
      if (selectDeleteText == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after every child lookup has
      // already succeeded.
      return new ShelfEditBinding2((ConstraintLayout) rootView, bottomBar, selectAllIcon,
          selectAllLayout, selectDeleteLayout, shelfList, shelfStatus, selectAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
