/*
 * Binds the result list and the status layout of a SearchFragment's view by id, with BindingUtils
 * checking that each view exists and has the expected type. Unlike the activity binding, it needs
 * the root view passed in and has no one-argument form.
 */
package com.evbetor.app.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.StatusLayout;
import com.mirotro.academy.R;

import binding.BindingUtils;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment_ViewBinding(SearchFragment searchFragment, View view) {
        View listView = BindingUtils.findRequiredView(view, R.id.search_result_list, "field 'mSearchList'");
        searchFragment.mSearchList = BindingUtils.castView(listView, R.id.search_result_list, "field 'mSearchList'", RecyclerView.class);
        View statusView = BindingUtils.findRequiredView(view, R.id.search_result_status, "field 'mStatusLayout'");
        searchFragment.mStatusLayout = BindingUtils.castView(statusView, R.id.search_result_status, "field 'mStatusLayout'", StatusLayout.class);
    }

    @Override
    public void unbind() {
    }
}
