/*
 * Binds a book-cover item rooted at a ConstraintLayout and keeps its cover image and name text.
 * bind requires the card view, cover and name IDs, in that order, to return non-null from c_2.f.
 * The card view is checked but not stored.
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

public final class StoreBookCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  public StoreBookCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.nameText = nameText;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static StoreBookCoverBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      // Checked first, so a layout missing both the card and the cover reports cardView in the
      // exception.
      id = R.id.cardView;
      CardView cardView = (CardView) c_2.f(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ImageView coverImage = (ImageView) c_2.f(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView nameText = (TextView) c_2.f(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      // Only two of the three looked-up views reach the constructor; the root is cast, and a
      // non-ConstraintLayout root throws ClassCastException.
      return new StoreBookCoverBinding((ConstraintLayout) rootView, coverImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
