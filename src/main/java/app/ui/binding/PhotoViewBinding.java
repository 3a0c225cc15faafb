/*
 * Builds a binding for a ConstraintLayout root that holds one PhotoView. bind requires photo_view
 * to be non-null and of type PhotoView, then stores it with the root; b() returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;
import uk.co.senab.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The {@code photo_view} view.
   */
  public final PhotoView photoView;

  public PhotoViewBinding(ConstraintLayout rootView, PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup there are three ways to fail: a null result throws naming photo_view,
    // while a wrong view type or a root that is not a ConstraintLayout throws a
    // ClassCastException.
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) c_2.f(id, rootView);
      if (photoView == null) {
        break missingId;
      }

      return new PhotoViewBinding((ConstraintLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
