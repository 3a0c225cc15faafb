/*
 * Wires the four views that CommListActivity marks with @Bind: the swipe-refresh layout, the list,
 * the toolbar and its title. bind finds each one by id in the source, casts it to the field's type
 * and assigns it, and unbind sets all four fields back to null.
 */
package com.mirotro.academy.ui.listpage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class CommListActivity$$ViewBinder<T extends CommListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description the finder uses when it reports that a required
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_comm, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_comm, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'");
    target.mToobar = finder.castView(view, R.id.toobar_shelf, "field 'mToobar'");
    view = finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
    target.mToobarTitle = finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToobar = null;
    target.mToobarTitle = null;
  }
}
