/*
 * ButterKnife ViewBinder for AllCommentFragment: bind finds the swipe-refresh layout and the
 * recycler view by id in the source and assigns them, cast, to the fragment's fields; unbind nulls
 * both.
 */
package com.mirotro.academy.ui.comment.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class AllCommentFragment$$ViewBinder<T extends AllCommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
          // If either id is missing from the inflated layout, findRequiredView throws with the
          // quoted field name.
          view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
          target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
          view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
          target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
