/*
 * Looks up the swipe-refresh layout and the recycler view in a SelectedFragment's inflated view by
 * their ids and assigns them to the fragment's fields. unbind clears both fields so the fragment
 * stops holding those views.
 */
package com.mirotro.academy.ui.home.bookcase.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class SelectedFragment$$ViewBinder<T extends SelectedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is used rather than an optional lookup, so a layout without either id
        // fails the bind instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
        target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
        view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
        target.rv_content = finder.castView(view, R.id.rv_content, "field 'rv_content'");
    }

    @Override
    public void unbind(T target) {
        target.swipe_refresh = null;
        target.rv_content = null;
    }
}
