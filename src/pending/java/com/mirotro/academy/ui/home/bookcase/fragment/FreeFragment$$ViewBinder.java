/*
 * Looks up the RecyclerView and SwipeRefreshLayout by id in the inflated view, casts each to its
 * field's type and assigns it; unbind clears both fields.
 */
package com.mirotro.academy.ui.home.bookcase.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class FreeFragment$$ViewBinder<T extends FreeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if rv_content is absent, and the quoted field name appears only in
    // that error message.
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_content, "field 'mRecyclerView'"), R.id.rv_content, "field 'mRecyclerView'");
    target.swipeRefresh = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.swipeRefresh = null;
  }
}
