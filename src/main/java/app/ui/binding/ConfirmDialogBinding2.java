/*
 * Binds a ConstraintLayout dialog root to its confirm button, description, two dividers and title.
 * bind checks the five ids in a fixed order and stops at the first null lookup. The constructor
 * stores every view it is given, and b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class ConfirmDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView des;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final View verticalDivider;

  public ConfirmDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView des, @NonNull View horizontalDivider, @NonNull TextView title,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.des = des;
    this.horizontalDivider = horizontalDivider;
    this.title = title;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding2 bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned just before each lookup, a break leaves it on the view that was
    // absent. Only that first absent id is reported, even if later ones are also missing.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) c_2.f(R.id.btn_confirm, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.des;
      TextView des = (TextView) c_2.f(R.id.des, rootView);
      if (des == null) {
        break missingId;
      }

      id = R.id.hor_divider;
      View horizontalDivider = c_2.f(R.id.hor_divider, rootView);
      if (horizontalDivider == null) {
        break missingId;
      }

      // The title id comes from the AppsFlyer library's resources
      id = com.appsflyer.R.id.title;
      TextView title = (TextView) c_2.f(com.appsflyer.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = c_2.f(R.id.vertical_divider, rootView);
      if (verticalDivider == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout. Any other root type fails here
      // with ClassCastException after every child was found.
      return new ConfirmDialogBinding2((ConstraintLayout) rootView, btnConfirm, des,
          horizontalDivider, title, verticalDivider);
    }
    // getResourceName turns the numeric id into a readable name for the message, for example one
    // ending in id/des when the description is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
