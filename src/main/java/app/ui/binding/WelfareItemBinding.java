/*
 * Holds the cover image and name text of an item layout rooted in a ConstraintLayout. bind checks
 * card_view_welfare, item_shelf_cover and item_shelf_name in that order through c_2.f, keeps the
 * last two, and throws naming the first missing id. b returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirotro.academy.R;

import a2.ViewBinding;

public final class WelfareItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemShelfCover;

  @NonNull
  public final AppCompatTextView itemShelfName;

  public WelfareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemShelfCover, @NonNull AppCompatTextView itemShelfName) {
    this.rootView = rootView;
    this.itemShelfCover = itemShelfCover;
    this.itemShelfName = itemShelfName;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static WelfareItemBinding bind(@NonNull View rootView) {
    int id;
    // The CardView check comes first, so a layout lacking it fails with id/card_view_welfare even
    // when cover and name are present. The CardView is checked but not stored.
    missingId: {
      id = R.id.card_view_welfare;
      CardView cardViewWelfare = (CardView) com.bumptech.glide.c_2.f(R.id.card_view_welfare, rootView);
      if (cardViewWelfare == null) {
        break missingId;
      }

      id = R.id.item_shelf_cover;
      AppCompatImageView itemShelfCover = (AppCompatImageView) com.bumptech.glide.c_2.f(R.id.item_shelf_cover, rootView);
      if (itemShelfCover == null) {
        break missingId;
      }

      id = R.id.item_shelf_name;
      AppCompatTextView itemShelfName = (AppCompatTextView) com.bumptech.glide.c_2.f(R.id.item_shelf_name, rootView);
      if (itemShelfName == null) {
        break missingId;
      }

      // Reached only with all three views non-null. The root is cast to ConstraintLayout here,
      // after the lookups.
      return new WelfareItemBinding((ConstraintLayout) rootView, itemShelfCover, itemShelfName);
    }
    // getResourceName expands the failed id to package:id/entry form; for example, the message
    // ends with id/item_shelf_cover when only the cover is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
