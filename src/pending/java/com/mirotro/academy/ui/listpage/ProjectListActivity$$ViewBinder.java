/*
 * Looks up the four views that ProjectListActivity declares with @Bind by resource id in the given
 * source, casts each one to its field type and stores it on the target; unbind sets the same four
 * fields back to null.
 */
package com.mirotro.academy.ui.listpage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class ProjectListActivity$$ViewBinder<T extends com.mirotro.academy.ui.listpage.ProjectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // does the same when the view has another type, so a layout missing any of these ids stops
    // binding at that view.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_comm, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_comm, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toobar_shelf, "field 'mToobar'");
    target.mToobar = (Toolbar) finder.castView(view, R.id.toobar_shelf, "field 'mToobar'");
    view = finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
    target.mToobarTitle = (TextView) finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views, so none of them may be used
    // after this runs.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToobar = null;
    target.mToobarTitle = null;
  }
}
