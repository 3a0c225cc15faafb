/*
 * Holds a system message row with a ConstraintLayout root, exposing the root twice (rootView and
 * contentLayout) plus the tv_system_unread text view. bind requires ic_system and tv_system_unread
 * and throws with the name of whichever is missing first. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirotro.academy.R;

import a2.ViewBinding;

public final class SystemMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView systemUnread;

  public SystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView systemUnread) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.systemUnread = systemUnread;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static SystemMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before either id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ic_system;
      AppCompatImageView icSystem = (AppCompatImageView) com.bumptech.glide.c_2.f(R.id.ic_system, rootView);
      if (icSystem == null) {
        break missingId;
      }

      id = R.id.tv_system_unread;
      TextView tvSystemUnread = (TextView) com.bumptech.glide.c_2.f(R.id.tv_system_unread, rootView);
      if (tvSystemUnread == null) {
        break missingId;
      }

      // ic_system must exist, but only tvSystemUnread is kept. contentLayout and rootView are the
      // same object.
      return new SystemMessageBinding((ConstraintLayout) rootView, contentLayout, tvSystemUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
