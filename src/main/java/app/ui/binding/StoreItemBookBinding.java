/*
 * Binds a small store book item: a ConstraintLayout root with a cover image and a name text. bind
 * requires three children, a card view, the cover and the name, and reports the first missing one
 * by resource name in a NullPointerException. The binding keeps only the root, cover and name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class StoreItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookName;

  public StoreItemBookBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView storeItemBookCover, @NonNull TextView storeItemBookName) {
    this.root = root;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  @NonNull
  public final View b() {
    return root;
  }

  @NonNull
  public static StoreItemBookBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The card view is checked first, so a layout without it fails with its id before the cover or
    // name are looked up. It is not stored after the check.
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) c_2.f(R.id.cardView, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ImageView storeItemBookCover = (ImageView) c_2.f(R.id.store_item_book_cover, rootView);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) c_2.f(R.id.store_item_book_name, rootView);
      if (storeItemBookName == null) {
        break missingId;
      }

      // This line throws ClassCastException if the root is not a ConstraintLayout.
      return new StoreItemBookBinding((ConstraintLayout) rootView, storeItemBookCover,
          storeItemBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
