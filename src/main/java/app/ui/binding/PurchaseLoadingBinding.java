/*
 * Checks four views under a FrameLayout root and keeps two of them, a ConstraintLayout and a
 * NewStatusLayout, behind public final fields. bind builds the instance only when every lookup is
 * non-null and otherwise throws naming the first missing ID; b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evbetor.app.ui.welfare.widget.LoadingView;
import com.evbetor.app.widget.NewStatusLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class PurchaseLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout flLoadingPurchase;

  @NonNull
  public final NewStatusLayout productPageState;

  /**
   * Stores the three references as given, without null checks.
   */
  public PurchaseLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flLoadingPurchase, @NonNull NewStatusLayout productPageState) {
    this.rootView = rootView;
    this.flLoadingPurchase = flLoadingPurchase;
    this.productPageState = productPageState;
  }

  @Override
  public final View b() {
    return rootView;
  }

  /**
   * Requires fl_loading_purchase, lv_loading, product_page_state and tv_purchase in that order.
   * lv_loading and tv_purchase are required but not kept, so removing them from the layout still
   * makes bind throw. A view of another class under these IDs fails its cast instead of the null
   * check.
   */
  @NonNull
  public static PurchaseLoadingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so it names the failing ID when a check is skipped.
    int id;
    missingId: {
      id = R.id.fl_loading_purchase;
      ConstraintLayout flLoadingPurchase = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.fl_loading_purchase, rootView);
      if (flLoadingPurchase != null) {
        id = R.id.lv_loading;
        LoadingView lvLoading = (LoadingView) com.bumptech.glide.c_2.f(R.id.lv_loading, rootView);
        if (lvLoading != null) {
          id = R.id.product_page_state;
          NewStatusLayout productPageState = (NewStatusLayout) com.bumptech.glide.c_2.f(R.id.product_page_state, rootView);
          if (productPageState != null) {
            id = R.id.tv_purchase;
            AppCompatTextView tvPurchase = (AppCompatTextView) com.bumptech.glide.c_2.f(R.id.tv_purchase, rootView);
            if (tvPurchase != null) {
              // The root is cast to FrameLayout only after all four child checks pass.
              return new PurchaseLoadingBinding((FrameLayout) rootView, flLoadingPurchase, productPageState);
            }
          }
        }
      }
      // Runs only on failure, since the success path returns above.
      break missingId;
    }
    // Resolves the numeric ID to its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
