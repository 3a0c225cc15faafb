/*
 * Holds the views of a product list rooted in a FrameLayout: a ConstraintLayout loading overlay, a
 * recycler list and a status layout. bind checks five ids in order through c_2.f. Besides the
 * three it keeps, lv_loading and tv_purchase also have to be present, or bind throws with the
 * missing id's name. b returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.widget.NewStatusLayout;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class ProductListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout flLoadingPurchase;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final NewStatusLayout productPageState;

  public ProductListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flLoadingPurchase, @NonNull RecyclerView productList,
      @NonNull NewStatusLayout productPageState) {
    this.rootView = rootView;
    this.flLoadingPurchase = flLoadingPurchase;
    this.productList = productList;
    this.productPageState = productPageState;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run fl_loading_purchase, lv_loading, product_list, product_page_state, tv_purchase,
      // and the first null breaks out with id naming it.
      id = R.id.fl_loading_purchase;
      ConstraintLayout flLoadingPurchase = (ConstraintLayout) com.bumptech.glide.c_2.f(R.id.fl_loading_purchase, rootView);
      if (flLoadingPurchase == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      ProgressBar lvLoading = (ProgressBar) com.bumptech.glide.c_2.f(R.id.lv_loading, rootView);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) com.bumptech.glide.c_2.f(R.id.product_list, rootView);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      NewStatusLayout productPageState = (NewStatusLayout) com.bumptech.glide.c_2.f(R.id.product_page_state, rootView);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      AppCompatTextView tvPurchase = (AppCompatTextView) com.bumptech.glide.c_2.f(R.id.tv_purchase, rootView);
      if (tvPurchase == null) {
        break missingId;
      }

      // Only three of the five found views are passed on. The root is cast to FrameLayout, so a
      // layout whose root is a different type fails with ClassCastException here.
      return new ProductListBinding((FrameLayout) rootView, flLoadingPurchase, productList, productPageState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
