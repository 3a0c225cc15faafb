/*
 * Looks up the toolbar, refresh layout, list and title views of the subscription log screen and
 * assigns them to the activity's fields. It sets those fields back to null on unbind.
 */
package com.mirotro.academy.ui.mine.subScription;

import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class SubScriptionLogActivity$$ViewBinder<T extends SubScriptionLogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from the layout, and the quoted field name
   * labels that failure. castView converts each view to the field's type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
  }

  /**
   * Clearing all four fields stops the activity from holding view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolbarTitle = null;
  }
}
