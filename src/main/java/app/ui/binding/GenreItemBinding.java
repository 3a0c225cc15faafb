/*
 * Binds a genre grid item rooted in a ConstraintLayout, with a background image, a genre image and
 * a title text. bind looks up the three children in that order under the given root. It returns an
 * instance holding them, or throws NullPointerException with the resource name of the first id
 * that resolved to null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class GenreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgGenreItem;

  @NonNull
  public final ShapeableImageView genreImg;

  @NonNull
  public final TextView genreTitle;

  /**
   * The two ShapeableImageView parameters share a type, so passing genre image and background in
   * the wrong order compiles. bind passes background first.
   */
  public GenreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgGenreItem, @NonNull ShapeableImageView genreImg,
      @NonNull TextView genreTitle) {
    this.rootView = rootView;
    this.bgGenreItem = bgGenreItem;
    this.genreImg = genreImg;
    this.genreTitle = genreTitle;
  }

  /**
   * Returns the root ConstraintLayout.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static GenreItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run background, image, title. If both images are missing, only bg_genre_item is
    // reported.
    missingId: {
      id = R.id.bg_genre_item;
      ShapeableImageView bgGenreItem = (ShapeableImageView) c_2.f(id, rootView);
      if (bgGenreItem == null) {
        break missingId;
      }

      id = R.id.genre_img;
      ShapeableImageView genreImg = (ShapeableImageView) c_2.f(id, rootView);
      if (genreImg == null) {
        break missingId;
      }

      id = R.id.genre_title;
      TextView genreTitle = (TextView) c_2.f(id, rootView);
      if (genreTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, after all three lookups have passed. A root of the
      // wrong type fails with ClassCastException rather than the missing-view error.
      return new GenreItemBinding((ConstraintLayout) rootView, bgGenreItem, genreImg, genreTitle);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
