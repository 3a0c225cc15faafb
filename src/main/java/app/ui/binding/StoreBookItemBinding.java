/*
 * Checks six views under a ConstraintLayout root and keeps three of them: a category TextView, a
 * cover ImageView and a name TextView. bind builds an instance only when every lookup is non-null
 * and otherwise throws with the first missing ID; the constructor just stores, and b returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.mirotro.academy.R;

import a2.ViewBinding;

/**
 * Holds its four references in public final fields that never change after construction.
 */
public final class StoreBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView storeItemBookCategory;

  @NonNull
  public final ImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookName;

  /**
   * Assigns the parameters in order; bind is the only caller shown, and it has null-checked each
   * of them.
   */
  public StoreBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storeItemBookCategory, @NonNull ImageView storeItemBookCover,
      @NonNull TextView storeItemBookName) {
    this.rootView = rootView;
    this.storeItemBookCategory = storeItemBookCategory;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  public final View b() {
    return rootView;
  }

  /**
   * Looks up _book_item_2_guideline, store_item_book_category, store_item_book_cover,
   * store_item_book_cover_tag, store_item_book_image and store_item_book_name in that order. The
   * guideline, the cover tag TextView and the CardView are required but not stored.
   */
  @NonNull
  public static StoreBookItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a failed check it still names the missing view.
    int id;
    // A failed check falls through to the break at the end of this block; success returns from
    // inside it.
    missingId: {
      // Example: with store_item_book_cover_tag missing, the first three lookups succeed, id is
      // set to that tag's ID, and the exception names it without looking up store_item_book_image
      // or store_item_book_name.
      id = R.id._book_item_2_guideline;
      Guideline bookItem2Guideline = (Guideline) com.bumptech.glide.c_2.f(R.id._book_item_2_guideline, rootView);
      if (bookItem2Guideline != null) {
        id = R.id.store_item_book_category;
        TextView storeItemBookCategory = (TextView) com.bumptech.glide.c_2.f(R.id.store_item_book_category, rootView);
        if (storeItemBookCategory != null) {
          id = R.id.store_item_book_cover;
          ImageView storeItemBookCover = (ImageView) com.bumptech.glide.c_2.f(R.id.store_item_book_cover, rootView);
          if (storeItemBookCover != null) {
            id = R.id.store_item_book_cover_tag;
            TextView storeItemBookCoverTag = (TextView) com.bumptech.glide.c_2.f(R.id.store_item_book_cover_tag, rootView);
            if (storeItemBookCoverTag != null) {
              id = R.id.store_item_book_image;
              CardView storeItemBookImage = (CardView) com.bumptech.glide.c_2.f(R.id.store_item_book_image, rootView);
              if (storeItemBookImage != null) {
                id = R.id.store_item_book_name;
                TextView storeItemBookName = (TextView) com.bumptech.glide.c_2.f(R.id.store_item_book_name, rootView);
                if (storeItemBookName != null) {
                  // The root is cast to ConstraintLayout only here, after all six child lookups
                  // have passed.
                  return new StoreBookItemBinding((ConstraintLayout) rootView, storeItemBookCategory,
                      storeItemBookCover, storeItemBookName);
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup above returned null.
      break missingId;
    }
    // Converts the stored numeric ID into a resource name; an ID unknown to these resources throws
    // Resources.NotFoundException from this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
