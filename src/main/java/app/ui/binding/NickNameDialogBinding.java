/*
 * Binds a nickname dialog layout by checking three ids in order, casting each result to Button,
 * EditText or TextView, and throwing with the name of the first missing one. On success the root
 * is cast to CoordinatorLayout and the three views are kept in final fields, with b() returning
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class NickNameDialogBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final EditText nickEdit;

  public final TextView nickTip;

  public final Button submitButton;

  /**
   * submitButton comes first here, though the fields declare nickEdit first; bind passes arguments
   * in this order.
   */
  public NickNameDialogBinding(CoordinatorLayout rootView, Button submitButton,
      EditText nickEdit, TextView nickTip) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.nickEdit = nickEdit;
    this.nickTip = nickTip;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static NickNameDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.update_nick_submit;
      // Checked first, so when several views are absent the exception names this one.
      Button submitButton = (Button) c_2.f(id, rootView);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.update_nick_submit_edit;
      EditText nickEdit = (EditText) c_2.f(id, rootView);
      if (nickEdit == null) {
        break missingId;
      }

      id = R.id.update_nick_submit_edit_tip;
      TextView nickTip = (TextView) c_2.f(id, rootView);
      if (nickTip == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // three checks have passed.
      return new NickNameDialogBinding((CoordinatorLayout) rootView, submitButton, nickEdit,
          nickTip);
    }
    // getResourceName turns the failing id into its full resource name, for example one ending in
    // id/update_nick_submit_edit_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
