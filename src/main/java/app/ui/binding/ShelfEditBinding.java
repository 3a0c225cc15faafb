/*
 * Binds a ConstraintLayout root to a bottom LinearLayoutCompat, select-all and delete controls, a
 * RecyclerView list and a NewStatusLayout status view. bind checks eight IDs in order, tracking
 * the current one in id. It throws NullPointerException naming the first ID with a null result, or
 * builds the binding once all eight pass. b returns the root.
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

public final class ShelfEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is bound from the clayout_buttom ID, and that spelling must match the layout
   * resource exactly.
   */
  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final AppCompatImageView selectAllImage;

  @NonNull
  public final LinearLayout selectAllLayout;

  @NonNull
  public final LinearLayout selectDeleteLayout;

  @NonNull
  public final RecyclerView shelfList;

  @NonNull
  public final NewStatusLayout shelfListStatus;

  /**
   * This field is typed as AppCompatTextView, so the view found by tv_select_all must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatTextView selectAllText;

  /**
   * selectAllLayout and selectDeleteLayout are both LinearLayout and adjacent, so only argument
   * order keeps them apart.
   */
  public ShelfEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull AppCompatImageView selectAllImage,
      @NonNull LinearLayout selectAllLayout, @NonNull LinearLayout selectDeleteLayout,
      @NonNull RecyclerView shelfList, @NonNull NewStatusLayout shelfListStatus,
      @NonNull AppCompatTextView selectAllText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.selectAllImage = selectAllImage;
    this.selectAllLayout = selectAllLayout;
    this.selectDeleteLayout = selectDeleteLayout;
    this.shelfList = shelfList;
    this.shelfListStatus = shelfListStatus;
    this.selectAllText = selectAllText;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static ShelfEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The order of checks decides which ID is reported. If ll_select_all and tv_select_delete
      // are both missing, the exception names ll_select_all, because the block is left at that
      // check.
      id = R.id.clayout_buttom;
      LinearLayoutCompat bottomLayout = (LinearLayoutCompat) c_2.f(id, rootView);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.image_select_all;
      AppCompatImageView selectAllImage = (AppCompatImageView) c_2.f(id, rootView);
      if (selectAllImage == null) {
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
      NewStatusLayout shelfListStatus = (NewStatusLayout) c_2.f(id, rootView);
      if (shelfListStatus == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      AppCompatTextView selectAllText = (AppCompatTextView) c_2.f(id, rootView);
      if (selectAllText == null) {
        break missingId;
      }

      // tv_select_delete must also resolve to a non-null AppCompatTextView before the binding is
      // built; a null here is reported with this ID.
      id = R.id.tv_select_delete;
      AppCompatTextView textView = (AppCompatTextView) c_2.f(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and this cast runs only after all eight checks pass.
      return new ShelfEditBinding((ConstraintLayout) rootView, bottomLayout, selectAllImage,
          selectAllLayout, selectDeleteLayout, shelfList, shelfListStatus, selectAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
