/*
 * Connects the RechargeActivity view fields to their layout views and clears them again. bind
 * looks up each id with findRequiredView, which fails with the given field description if the view
 * is absent, and then casts it to the field's type.
 */
package com.mirotro.academy.ui.mine.recharge;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.purchase_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.purchase_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.purchase_check_pay, "field 'mTvCheckPay'");
    target.mTvCheckPay = finder.castView(view, R.id.purchase_check_pay, "field 'mTvCheckPay'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls the same four fields that bind set, so the activity no longer references those
    // views.
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mToolbarTitle = null;
    target.mTvCheckPay = null;
  }
}
