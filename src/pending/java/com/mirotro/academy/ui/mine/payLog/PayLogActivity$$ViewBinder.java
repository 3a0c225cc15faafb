/*
 * Connects PayLogActivity's four view fields to views found by id in the source, and clears them
 * again. bind looks up toolbar, title, swipe layout and list in that order, casting each to its
 * field's type; the quoted field name is carried into the error when a required view is missing or
 * of the wrong type.
 */
package com.mirotro.academy.ui.mine.payLog;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class PayLogActivity$$ViewBinder<T extends PayLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = (View) finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  /**
   * After unbind the four fields are null, so the activity no longer holds its views and any later
   * read of them sees null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mToolbarTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
