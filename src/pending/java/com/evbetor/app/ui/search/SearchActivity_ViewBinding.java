/*
 * Looks up the search screen's views by id and assigns them to SearchActivity fields: the search
 * box, toolbar, cancel text, recommendation container and recommendation list. Each lookup goes
 * through BindingUtils.findRequiredView, and typed fields then pass through castView with the same
 * id and a field description used in its messages.
 */
package com.evbetor.app.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.ClearEditText;
import com.mirotro.academy.R;

import binding.BindingUtils;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity_ViewBinding(SearchActivity searchActivity) {
        // This form binds against the window's decor view, so the activity's content view must
        // already be set when it is called.
        this(searchActivity, searchActivity.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity searchActivity, View view) {
        View editTextView = BindingUtils.findRequiredView(view, R.id.search_view, "field 'mEditText'");
        searchActivity.mEditText = BindingUtils.castView(editTextView, R.id.search_view, "field 'mEditText'", ClearEditText.class);
        View toolbarView = BindingUtils.findRequiredView(view, R.id.toolbar, "field 'mToolbar'");
        searchActivity.mToolbar = BindingUtils.castView(toolbarView, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View cancelView = BindingUtils.findRequiredView(view, R.id.search_cancel, "field 'mTvCancel'");
        searchActivity.mTvCancel = BindingUtils.castView(cancelView, R.id.search_cancel, "field 'mTvCancel'", TextView.class);
        // The container is kept as a plain View, so unlike the other fields it needs no cast.
        searchActivity.mSystemRecommendView = BindingUtils.findRequiredView(view, R.id.container2, "field 'mSystemRecommendView'");
        View recommendListView = BindingUtils.findRequiredView(view, R.id.rv_search_books, "field 'mSystemRecommend'");
        searchActivity.mSystemRecommend = BindingUtils.castView(recommendListView, R.id.rv_search_books, "field 'mSystemRecommend'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
