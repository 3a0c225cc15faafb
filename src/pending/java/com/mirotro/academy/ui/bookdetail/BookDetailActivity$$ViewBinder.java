/*
 * ButterKnife binder for BookDetailActivity. bind looks up four views by id in source, assigns
 * them to the activity's @Bind fields, and sends clicks on the shelf and start-read views to
 * onViewClicked. unbind clears those fields. Every lookup uses findRequiredView, so binding fails
 * if any of these ids is missing from the layout.
 */
package com.mirotro.academy.ui.bookdetail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirotro.academy.R;

public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rc_bookdetail, "field 'mRecyclerView'"), R.id.rc_bookdetail, "field 'mRecyclerView'");
    // A single lookup of tv_isshelf serves both the mTvIsshelf field and its click listener.
    view = (View) finder.findRequiredView(source, R.id.tv_isshelf, "field 'mTvIsshelf' and method 'onViewClicked'");
    target.mTvIsshelf = finder.castView(view, R.id.tv_isshelf, "field 'mTvIsshelf'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // tv_startread has no field, only a click listener, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_startread, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mTvIsshelf = null;
  }
}
