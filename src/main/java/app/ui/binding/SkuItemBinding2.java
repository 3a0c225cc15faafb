/*
 * Builds a binding for a product item layout rooted at a ConstraintLayout. bind looks up eight ids
 * in order, null-checks and casts each, and keeps seven of them, all but guide1, in the binding.
 * The first null result sends control to a NullPointerException that names the id. Unlike the
 * other steps, the root cast happens partway through the lookups. b() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bumptech.glide.c_2;
import com.mirotro.academy.R;

import a2.ViewBinding;

public final class SkuItemBinding2 implements ViewBinding {
  /**
   * Set from rootLayout, the root cast to ConstraintLayout inside bind.
   */
  public final ConstraintLayout rootView;

  /**
   * The {@code item_product_badge} view.
   */
  public final TextView badge;

  /**
   * The {@code item_product_local_price} view.
   */
  public final TextView localPrice;

  /**
   * The {@code sku_container_selector} view.
   */
  public final View skuContainer;

  /**
   * The {@code tv_sku_title} view.
   */
  public final AppCompatTextView skuTitle;

  /**
   * The {@code tv_sku_vouchers} view.
   */
  public final AppCompatTextView skuVouchers;

  /**
   * The {@code tv_sku_vouchers_prize} view.
   */
  public final AppCompatTextView skuVouchersPrize;

  /**
   * The {@code tv_sku_vouchers_prize_group} view.
   */
  public final LinearLayoutCompat skuVouchersPrizeGroup;

  /**
   * Stores each argument unchanged. skuContainer is typed as a plain View, so any view class is
   * accepted for it.
   */
  public SkuItemBinding2(ConstraintLayout rootView, TextView badge,
      TextView localPrice, View skuContainer, AppCompatTextView skuTitle,
      AppCompatTextView skuVouchers, AppCompatTextView skuVouchersPrize,
      LinearLayoutCompat skuVouchersPrizeGroup) {
    this.rootView = rootView;
    this.badge = badge;
    this.localPrice = localPrice;
    this.skuContainer = skuContainer;
    this.skuTitle = skuTitle;
    this.skuVouchers = skuVouchers;
    this.skuVouchersPrize = skuVouchersPrize;
    this.skuVouchersPrizeGroup = skuVouchersPrizeGroup;
  }

  @Override
  public final View b() {
    return rootView;
  }

  @NonNull
  public static SkuItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide1;
      // guide1 must exist and be a Guideline, but no field keeps it.
      Guideline guide1 = (Guideline) c_2.f(id, rootView);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.item_product_badge;
      TextView badge = (TextView) c_2.f(id, rootView);
      if (badge == null) {
        break missingId;
      }

      id = R.id.item_product_local_price;
      TextView localPrice = (TextView) c_2.f(id, rootView);
      if (localPrice == null) {
        break missingId;
      }

      // This cast runs after the first three lookups and before the rest. A root that is not a
      // ConstraintLayout therefore throws a ClassCastException once guide1, the badge and the
      // local price are found, before any later id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sku_container_selector;
      // There is no cast here, so any non-null view with this id is accepted.
      View skuContainer = c_2.f(id, rootView);
      if (skuContainer == null) {
        break missingId;
      }

      id = R.id.tv_sku_title;
      AppCompatTextView skuTitle = (AppCompatTextView) c_2.f(id, rootView);
      if (skuTitle == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers;
      AppCompatTextView skuVouchers = (AppCompatTextView) c_2.f(id, rootView);
      if (skuVouchers == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize;
      AppCompatTextView skuVouchersPrize = (AppCompatTextView) c_2.f(id, rootView);
      if (skuVouchersPrize == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize_group;
      LinearLayoutCompat skuVouchersPrizeGroup = (LinearLayoutCompat) c_2.f(id, rootView);
      if (skuVouchersPrizeGroup == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Three of them are
      // AppCompatTextView, so a swap would compile without error.
      return new SkuItemBinding2(rootLayout, badge, localPrice, skuContainer, skuTitle, skuVouchers,
          skuVouchersPrize, skuVouchersPrizeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
