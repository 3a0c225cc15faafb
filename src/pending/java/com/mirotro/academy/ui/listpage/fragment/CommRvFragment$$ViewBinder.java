/*
 * Connects CommRvFragment's annotated view fields to the inflated layout. bind looks up each
 * required id in source and casts it, and unbind clears the fields again.
 */
package com.mirotro.academy.ui.listpage.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class CommRvFragment$$ViewBinder<T extends CommRvFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is missing from the layout. The quoted field
        // description names the field in that failure message.
        target.swipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
        target.mRvComm = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_comm, "field 'mRvComm'"), R.id.rv_comm, "field 'mRvComm'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to views that are no longer shown.
        target.swipeRefresh = null;
        target.mRvComm = null;
    }
}
