/*
 * Assigns the read-log screen's toolbar, swipe-refresh layout and list into the activity's fields.
 * Each view is found by id and cast to its expected type.
 */
package com.evbetor.app.ui.readlog;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.ViewBinder;

import butterknife.Unbinder;

import com.mirotro.academy.R;

public class ReadLogActivity_ViewBinding implements Unbinder {
    /**
     * Uses the window's decor view as the search root, the same root that ReadLogActivity.onCreate
     * passes to ButterKnife.bind.
     */
    public ReadLogActivity_ViewBinding(ReadLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReadLogActivity_ViewBinding(ReadLogActivity target, View source) {
        target.mToolbar = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLayout = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.layout, "field 'mLayout'"), R.id.layout, "field 'mLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * Nothing is cleared, so the activity's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
