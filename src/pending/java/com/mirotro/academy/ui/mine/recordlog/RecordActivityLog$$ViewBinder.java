/*
 * Wires the record-log screen's toolbar, refresh layout, list and title text to the activity's
 * fields by resource id, and clears them again on unbind.
 */
package com.mirotro.academy.ui.mine.recordlog;

import android.view.View;

import com.mirotro.academy.R;

public class RecordActivityLog$$ViewBinder<T extends com.mirotro.academy.ui.mine.recordlog.RecordActivityLog> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted field description if the id is absent from
        // the inflated layout, so that layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the activity drop its view hierarchy; the fields are
        // unusable until bind runs again.
        target.toolbar = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mToolbarTitle = null;
    }
}
