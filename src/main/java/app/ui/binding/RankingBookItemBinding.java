/*
 * Binds a ConstraintLayout ranking row holding an add-on label, a frame container, a shaped cover
 * image and a title. bind looks up the four ids in order, keeps all four, and throws naming the
 * first one whose lookup returns null. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class RankingBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addOnIcon;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ShapeableImageView itemRankingBookCover;

  @NonNull
  public final TextView itemRankingBookTitle;

  public RankingBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addOnIcon,
      @NonNull FrameLayout cardView, @NonNull ShapeableImageView itemRankingBookCover,
      @NonNull TextView itemRankingBookTitle) {
    this.rootView = rootView;
    this.addOnIcon = addOnIcon;
    this.cardView = cardView;
    this.itemRankingBookCover = itemRankingBookCover;
    this.itemRankingBookTitle = itemRankingBookTitle;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static RankingBookItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so a break lands below with the id that failed.
    // With only add_on_icon missing, the message names add_on_icon.
    missingId: {
      id = R.id.add_on_icon;
      TextView addOnIcon = (TextView) c_2.f(R.id.add_on_icon, rootView);
      if (addOnIcon == null) {
        break missingId;
      }

      id = R.id.cardView;
      // Whatever the field name suggests, the view is cast to FrameLayout, so this id must map to
      // a FrameLayout or a subclass of it.
      FrameLayout cardView = (FrameLayout) c_2.f(R.id.cardView, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_cover;
      ShapeableImageView itemRankingBookCover = (ShapeableImageView) c_2.f(R.id.item_ranking_book_cover, rootView);
      if (itemRankingBookCover == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_title;
      TextView itemRankingBookTitle = (TextView) c_2.f(R.id.item_ranking_book_title, rootView);
      if (itemRankingBookTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every child check and then fails at this cast
      // with ClassCastException.
      return new RankingBookItemBinding((ConstraintLayout) rootView, addOnIcon, cardView,
          itemRankingBookCover, itemRankingBookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
