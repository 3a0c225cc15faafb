/*
 * Binds a two-button confirmation dialog layout. bind checks six child IDs in order and throws a
 * NullPointerException naming the first one with no view. Otherwise it stores the title,
 * description, both buttons and both dividers along with the root, which b() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView description;

  @NonNull
  public final View horDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final View verticalDivider;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView description, @NonNull View horDivider,
      @NonNull TextView title, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.description = description;
    this.horDivider = horDivider;
    this.title = title;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) c_2.f(id, view);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) c_2.f(id, view);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.des;
      TextView description = (TextView) c_2.f(id, view);
      if (description == null) {
        break missingId;
      }

      id = R.id.hor_divider;
      // Both dividers are kept as plain View with no cast, so a widget of any type under these IDs
      // is accepted.
      View horDivider = c_2.f(id, view);
      if (horDivider == null) {
        break missingId;
      }

      // This ID constant comes from the com.appsflyer R class rather than the app's own R. The
      // lookup finds the title only if that constant equals the ID the layout gives the title
      // view.
      id = com.appsflyer.R.id.title;
      TextView title = (TextView) c_2.f(id, view);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = c_2.f(id, view);
      if (verticalDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all six children were
      // found.
      return new ConfirmDialogBinding((ConstraintLayout) view, btnCancel, btnConfirm, description,
          horDivider, title, verticalDivider);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
