/*
 * Binds a ConstraintLayout user action dialog to text cancel and check buttons, a cover image, a
 * description and a title. bind fetches the five ids in order and throws naming the first one with
 * a null lookup; otherwise it builds the binding. b returns the root.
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

public final class UserActionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogActionCancel;

  @NonNull
  public final TextView dialogActionCheck;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  /**
   * The parameter order differs from the field order and puts rootView last, unlike the other
   * bindings here. Callers must follow this list, not the field list.
   */
  public UserActionDialogBinding(@NonNull TextView dialogActionCancel,
      @NonNull TextView dialogActionCheck, @NonNull TextView userActionDesc,
      @NonNull TextView userActionTitle, @NonNull AppCompatImageView userActionCover,
      @NonNull ConstraintLayout rootView) {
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
  public static UserActionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      // Both dialog action ids are cast to TextView here, so an image view under
      // dialog_action_cancel fails the cast instead of the null check.
      TextView dialogActionCancel = (TextView) c_2.f(R.id.dialog_action_cancel, rootView);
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

      // Arguments follow this constructor's own order: the four text views, then the cover, with
      // the root cast last. A root that is not a ConstraintLayout throws at that cast.
      return new UserActionDialogBinding(dialogActionCancel, dialogActionCheck, userActionDesc,
          userActionTitle, userActionCover, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
