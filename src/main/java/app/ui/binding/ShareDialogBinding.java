/*
 * Binds a share dialog layout: bind checks four ids in order inside a labeled block, throwing with
 * the first missing id's resource name, then casts the root to LinearLayoutCompat. Three of the
 * checked views are kept in final fields; b() returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;
import a2.ViewBinding;
import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

public final class ShareDialogBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatTextView cancelButton;

  public final MaterialTextView facebookButton;

  public final MaterialTextView othersButton;

  public ShareDialogBinding(LinearLayoutCompat rootView,
      MaterialTextView facebookButton, MaterialTextView othersButton,
      AppCompatTextView cancelButton) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.othersButton = othersButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_fb;
      MaterialTextView facebookButton = (MaterialTextView) c_2.f(id, rootView);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.btn_others;
      MaterialTextView othersButton = (MaterialTextView) c_2.f(id, rootView);
      if (othersButton == null) {
        break missingId;
      }

      // The last two ids come from another package's R class rather than com.mirotro.academy.R, so
      // the layout must use those exact ids and a failure message names that package.
      id = com.appsflyer.R.id.cancel_button;
      AppCompatTextView cancelButton = (AppCompatTextView) c_2.f(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      // Checked for presence only; the constructor takes no title, yet its absence still makes
      // bind throw.
      AppCompatTextView title = (AppCompatTextView) c_2.f(id, rootView);
      if (title == null) {
        break missingId;
      }

      // Arguments follow constructor order, not field declaration order, and the root cast throws
      // ClassCastException if the root is not a LinearLayoutCompat.
      return new ShareDialogBinding((LinearLayoutCompat) rootView, facebookButton, othersButton,
          cancelButton);
    }
    // id is the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
