/*
 * Binds a book-intro item rooted at a ConstraintLayout and keeps three text views and a FlowLayout
 * of tags. bind looks up the intro, label, name and tags IDs in that order. Unlike most of the
 * bindings beside it, it stores every view it checks. The first null result throws a
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import elritix.io.component.widget.FlowLayout;

public final class StoreBookIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FlowLayout tagsLayout;

  public StoreBookIntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView introText,
      @NonNull TextView labelText, @NonNull TextView nameText, @NonNull FlowLayout tagsLayout) {
    this.rootView = rootView;
    this.introText = introText;
    this.labelText = labelText;
    this.nameText = nameText;
    this.tagsLayout = tagsLayout;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static StoreBookIntroBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that failed to resolve.
    int id;
    missingId: {
      id = R.id.tv_item_book_store_intro;
      // The first three lookups are cast to TextView, so a view of another class under any of
      // these IDs throws ClassCastException, not the missing-view exception.
      TextView introText = (TextView) c_2.f(id, rootView);
      if (introText == null) {
        break missingId;
      }

      id = R.id.tv_item_book_store_label;
      TextView labelText = (TextView) c_2.f(id, rootView);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_item_book_store_name;
      TextView nameText = (TextView) c_2.f(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_item_book_store_tags;
      // The tags view is the last one checked, so it is reported only when the three text views
      // were all found.
      FlowLayout tagsLayout = (FlowLayout) c_2.f(id, rootView);
      if (tagsLayout == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root of another class throws
      // ClassCastException here.
      return new StoreBookIntroBinding((ConstraintLayout) rootView, introText, labelText, nameText,
          tagsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
