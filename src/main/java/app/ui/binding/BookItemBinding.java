/*
 * Wraps the cover image and name text of a book item layout: bind requires three ids to give
 * non-null results from c_2.f before it casts the root and constructs the binding, otherwise it
 * throws with the first missing id's name; b() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class BookItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView cover;

  public final TextView bookName;

  public BookItemBinding(ConstraintLayout rootView, AppCompatImageView cover,
      TextView bookName) {
    this.rootView = rootView;
    this.cover = cover;
    this.bookName = bookName;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      // Required for binding even though no field keeps it, so a layout without this id cannot be
      // bound.
      CardView cardView = (CardView) c_2.f(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detail_item_book_cover;
      AppCompatImageView cover = (AppCompatImageView) c_2.f(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.detail_item_book_name;
      TextView bookName = (TextView) c_2.f(id, rootView);
      if (bookName == null) {
        break missingId;
      }

      // The root is cast only on success, so a non-ConstraintLayout root throws ClassCastException
      // after all three checks pass.
      return new BookItemBinding((ConstraintLayout) rootView, cover, bookName);
    }
    // id is the first of the three lookups that returned null, in the order cardView, cover, name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
