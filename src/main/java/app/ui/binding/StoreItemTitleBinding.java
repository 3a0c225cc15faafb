/*
 * Binds a title item rooted at a ConstraintLayout that holds a single TextView. With only one
 * lookup there is no labeled block, so bind throws as soon as c_2.f returns null for
 * store_item_title_name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class StoreItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleName;

  public StoreItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.titleName = titleName;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding bind(@NonNull View rootView) {
    int id = R.id.store_item_title_name;
    TextView titleName = (TextView) c_2.f(id, rootView);
    if (titleName == null) {
      // The message text matches the one used by the multi-view bindings, with the resource name
      // resolved only on failure.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast only after the title is found, so a missing title is reported before a
    // wrong root class.
    return new StoreItemTitleBinding((ConstraintLayout) rootView, titleName);
  }
}
