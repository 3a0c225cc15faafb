/*
 * Binds a ConstraintLayout user action layout to a cancel icon, check text, cover image,
 * description and title. bind fetches the five ids in order, keeps them all, and throws naming the
 * first id whose lookup is null. b returns the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class UserActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogActionCancel;

  @NonNull
  public final TextView dialogActionCheck;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  public UserActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogActionCancel, @NonNull TextView dialogActionCheck,
      @NonNull AppCompatImageView userActionCover, @NonNull TextView userActionDesc,
      @NonNull TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogActionCheck = dialogActionCheck;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static UserActionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated just before each lookup. If user_action_desc is absent, the message names
    // user_action_desc and user_action_title is never looked up.
    missingId: {
      id = R.id.dialog_action_cancel;
      // Here dialog_action_cancel must be an AppCompatImageView. UserActionDialogBinding casts the
      // same id to TextView, so each binding fits only its own layout.
      AppCompatImageView dialogActionCancel = (AppCompatImageView) c_2.f(R.id.dialog_action_cancel, rootView);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView dialogActionCheck = (TextView) c_2.f(R.id.dialog_action_check, rootView);
      if (dialogActionCheck == null) {
        break missingId;
      }

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = (AppCompatImageView) c_2.f(R.id.user_action_cover, rootView);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = (TextView) c_2.f(R.id.user_action_desc, rootView);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = (TextView) c_2.f(R.id.user_action_title, rootView);
      if (userActionTitle == null) {
        break missingId;
      }

      // The root comes first, then the views in constructor order. Description, title and check
      // are all TextView, so a swap among them would compile silently.
      return new UserActionBinding((ConstraintLayout) rootView, dialogActionCancel, dialogActionCheck,
          userActionCover, userActionDesc, userActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
