/*
 * Binds a LinearLayout root to its tags flow view and divider line and exposes each as a typed
 * field. The static bind method looks up each child id in turn. It either builds an instance or
 * throws an exception naming the first id whose lookup came back null. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;
import elritix.io.component.widget.FlowLayout;

public final class BookDetailTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FlowLayout bookDetailTags;

  @NonNull
  public final View viewLine2;

  public BookDetailTagsBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout bookDetailTags, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.bookDetailTags = bookDetailTags;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static BookDetailTagsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block still holds the id that failed.
    // For example, a missing view_line2 gives a message ending in id/view_line2.
    missingId: {
      id = R.id.book_detail_tags;
      // The tags view must be a elritix FlowLayout or a subclass, or the cast throws.
      FlowLayout bookDetailTags = (FlowLayout) c_2.f(R.id.book_detail_tags, rootView);
      if (bookDetailTags == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = c_2.f(R.id.view_line2, rootView);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type passes both child checks and
      // then throws ClassCastException here.
      return new BookDetailTagsBinding((LinearLayout) rootView, bookDetailTags, viewLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
