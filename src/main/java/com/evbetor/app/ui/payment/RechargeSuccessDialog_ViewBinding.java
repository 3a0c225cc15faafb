/*
 * Fills the bound view fields of RechargeSuccessDialog by looking up each view id in a root view,
 * and for typed fields also passing the field's class. ButterKnife.bind(target, source) reaches
 * the two-argument constructor, which is how the dialog binds its freshly inflated content view.
 * The one-argument form searches the window's decor view instead.
 */
package com.evbetor.app.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.R;

import binding.ViewBinder;

public class RechargeSuccessDialog_ViewBinding implements Unbinder {
  public RechargeSuccessDialog_ViewBinding(RechargeSuccessDialog target) {
    // This searches the decor view, so it finds these ids only once the dialog's content has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeSuccessDialog_ViewBinding(RechargeSuccessDialog target, View source) {
    // mPositive and mRecommendGroup are plain Views and only need to exist. The rest are also
    // requested as TextView, RecyclerView or ImageView.
    target.mPositive = ViewBinder.requireView(source, R.id.positive, "field 'mPositive'");
    target.mRecommendGroup = ViewBinder.requireView(source, R.id.recommend_group, "field 'mRecommendGroup'");
    target.mDialogRechargeTitle = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.dialog_recharge_title, "field 'mDialogRechargeTitle'"),
      R.id.dialog_recharge_title, "field 'mDialogRechargeTitle'", TextView.class);
    target.mDialogRechargeDesc = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.dialog_recharge_desc, "field 'mDialogRechargeDesc'"),
      R.id.dialog_recharge_desc, "field 'mDialogRechargeDesc'", TextView.class);
    target.mRecommendTitle = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.recommend_title, "field 'mRecommendTitle'"),
      R.id.recommend_title, "field 'mRecommendTitle'", TextView.class);
    target.mBookListView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.book_list, "field 'mBookListView'"),
      R.id.book_list, "field 'mBookListView'", RecyclerView.class);
    target.mBannerImageView = ViewBinder.requireViewAs(ViewBinder.requireView(source, R.id.iv_recommend_banner, "field 'mBannerImageView'"),
      R.id.iv_recommend_banner, "field 'mBannerImageView'", ImageView.class);
  }

    @Override
    public void unbind() {
    }
}
