/*
 * Looks up the toolbar, its title view, the swipe-refresh layout and the list of the message
 * center screen by resource id and stores each in the matching field of the target activity, and
 * unbind clears the same four fields. The activity's setup code reads these fields, so they must
 * be bound before it runs.
 */
package com.mirotro.academy.ui.mine.messagecenter;

import android.view.View;

import com.mirotro.academy.R;

public class MessageCenterActivity$$ViewBinder<T extends com.mirotro.academy.ui.mine.messagecenter.MessageCenterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, and the quoted field name is what ButterKnife's finder reports
        // when the id is missing from the layout or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // After unbinding, the fields no longer hold views, so any later use of them sees null.
        target.toolbar = null;
        target.mToolbarTitle = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
