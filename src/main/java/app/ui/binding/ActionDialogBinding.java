/*
 * Holds typed references to a dialog layout rooted in a FrameLayout: cancel and check TextViews, a
 * cover image, and description and title TextViews. bind fetches each child by id in a set order
 * and builds the instance in one constructor call. If any lookup gives null, bind throws
 * NullPointerException carrying that view's resource name. The root itself is exposed twice, as
 * rootView and as container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class ActionDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dialogActionCancel;

  @NonNull
  public final TextView dialogActionCheck;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  /**
   * Four parameters are TextView-typed (cancel, check, desc, title), so swapped arguments still
   * compile. bind depends on this exact order.
   */
  public ActionDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogActionCancel,
      @NonNull TextView dialogActionCheck, @NonNull FrameLayout container,
      @NonNull AppCompatImageView userActionCover, @NonNull TextView userActionDesc,
      @NonNull TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogActionCheck = dialogActionCheck;
    this.container = container;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  /**
   * Returns the root FrameLayout, which is the same object as container.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ActionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cancel view is checked first. If it is absent, its name appears in the error even when
      // other views are also missing.
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = (TextView) c_2.f(id, rootView);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView dialogActionCheck = (TextView) c_2.f(id, rootView);
      if (dialogActionCheck == null) {
        break missingId;
      }

      // container is the root cast to FrameLayout, not a looked-up child, so it gets no null
      // check. A non-FrameLayout root throws ClassCastException here, after the cancel and check
      // lookups have already passed.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = (AppCompatImageView) c_2.f(id, rootView);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = (TextView) c_2.f(id, rootView);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = (TextView) c_2.f(id, rootView);
      if (userActionTitle == null) {
        break missingId;
      }

      return new ActionDialogBinding((FrameLayout) rootView, dialogActionCancel,
          dialogActionCheck, container, userActionCover, userActionDesc, userActionTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
