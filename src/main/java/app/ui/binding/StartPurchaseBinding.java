/*
 * Binds a single purchase button layout rooted in a ConstraintLayout. bind looks up the one
 * start_purchase text view. It either returns an instance holding the root and that view, or
 * throws NullPointerException naming start_purchase when the lookup returns null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class StartPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView startPurchase;

  public StartPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView startPurchase) {
    this.rootView = rootView;
    this.startPurchase = startPurchase;
  }

  /**
   * Returns the root ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static StartPurchaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Only one id is checked, so the error can name nothing other than start_purchase.
      id = R.id.start_purchase;
      AppCompatTextView startPurchase = (AppCompatTextView) c_2.f(id, rootView);
      if (startPurchase == null) {
        break missingId;
      }

      // The root cast happens after the lookup. A non-ConstraintLayout root throws
      // ClassCastException even when the button exists.
      return new StartPurchaseBinding((ConstraintLayout) rootView, startPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
