/*
 * Wraps the ConstraintLayout root of a purchase button layout. bind only requires tv_purchase_now
 * to be present and keeps nothing but the root, which b returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirotro.academy.R;

import a2.ViewBinding;

public final class PurchaseNowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PurchaseNowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static PurchaseNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_purchase_now;
      AppCompatTextView tvPurchaseNow = (AppCompatTextView) com.bumptech.glide.c_2.f(R.id.tv_purchase_now, rootView);
      if (tvPurchaseNow == null) {
        break missingId;
      }

      // On success the root is cast to ConstraintLayout. A missing tv_purchase_now instead leads
      // to the exception below, naming that id.
      return new PurchaseNowBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
