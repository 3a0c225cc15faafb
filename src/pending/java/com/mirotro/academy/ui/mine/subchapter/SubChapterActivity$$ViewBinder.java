/*
 * Connects SubChapterActivity's five annotated view fields to views in its layout, and releases
 * them again. bind looks up each id under source through the finder and casts the result to the
 * field's type. unbind sets the same five fields back to null, so the activity must not use them
 * afterwards until bind runs again.
 */
package com.mirotro.academy.ui.mine.subchapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class SubChapterActivity$$ViewBinder<T extends com.mirotro.academy.ui.mine.subchapter.SubChapterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent under source,
    // so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.book_name, "field 'book_name'");
    target.book_name = finder.castView(view, R.id.book_name, "field 'book_name'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mToolbarTitle = null;
    target.book_name = null;
  }
}
