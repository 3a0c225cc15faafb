/*
 * Binds a store book item laid out in a ConstraintLayout with a cover image and category,
 * description, name, status and words texts. bind checks eight child ids in a fixed order,
 * including a guideline and a card view that are verified but not stored. On the first null it
 * throws a NullPointerException with that id's resource name. When all are found, it casts the
 * root and builds the binding; b() returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class StoreBookItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView storeItemBookCategory;

  @NonNull
  public final ImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookDesc;

  @NonNull
  public final TextView storeItemBookName;

  @NonNull
  public final TextView storeItemBookStatus;

  @NonNull
  public final TextView storeItemBookWords;

  public StoreBookItemBinding2(@NonNull ConstraintLayout root,
      @NonNull TextView storeItemBookCategory, @NonNull ImageView storeItemBookCover,
      @NonNull TextView storeItemBookDesc, @NonNull TextView storeItemBookName,
      @NonNull TextView storeItemBookStatus, @NonNull TextView storeItemBookWords) {
    this.root = root;
    this.storeItemBookCategory = storeItemBookCategory;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookDesc = storeItemBookDesc;
    this.storeItemBookName = storeItemBookName;
    this.storeItemBookStatus = storeItemBookStatus;
    this.storeItemBookWords = storeItemBookWords;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  @NonNull
  public static StoreBookItemBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups end at the first null. For example, a missing store_item_book_desc stops the lookups
    // there, and the image card, name, status and words are never checked.
    missingId: {
      // The guideline is required for the bind to succeed but lives only in this local.
      id = R.id._book_item_2_guideline;
      Guideline bookItem2Guideline = (Guideline) c_2.f(R.id._book_item_2_guideline, rootView);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.store_item_book_category;
      TextView storeItemBookCategory = (TextView) c_2.f(R.id.store_item_book_category, rootView);
      if (storeItemBookCategory == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ImageView storeItemBookCover = (ImageView) c_2.f(R.id.store_item_book_cover, rootView);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView storeItemBookDesc = (TextView) c_2.f(R.id.store_item_book_desc, rootView);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      // The card view, like the guideline, must be found for bind to succeed without being passed
      // to the constructor.
      id = R.id.store_item_book_image;
      CardView storeItemBookImage = (CardView) c_2.f(R.id.store_item_book_image, rootView);
      if (storeItemBookImage == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) c_2.f(R.id.store_item_book_name, rootView);
      if (storeItemBookName == null) {
        break missingId;
      }

      id = R.id.store_item_book_status;
      TextView storeItemBookStatus = (TextView) c_2.f(R.id.store_item_book_status, rootView);
      if (storeItemBookStatus == null) {
        break missingId;
      }

      id = R.id.store_item_book_words;
      TextView storeItemBookWords = (TextView) c_2.f(R.id.store_item_book_words, rootView);
      if (storeItemBookWords == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the item root is not a ConstraintLayout.
      return new StoreBookItemBinding2((ConstraintLayout) rootView, storeItemBookCategory,
          storeItemBookCover, storeItemBookDesc, storeItemBookName, storeItemBookStatus,
          storeItemBookWords);
    }
    // This line is reached only through a break; the message carries the resource name of the
    // first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
