/*
 * Click listener for three search filter options. It forwards the fragment, the option binding,
 * the filter layout and the clicked view to one of three static handlers chosen by type. Types 0
 * and 1 pick the first and second handlers, and every other value falls through to
 * onThirdFilterClick.
 */
package com.evbetor.app.ui.search.result;

import android.view.View;

import app.ui.binding.ItemClearBinding;

import com.dorteno.app.ui.search.result.SearchFilterLayout;

public final class FilterClickListener implements View.OnClickListener {
    public final int type;
    public final SearchResultFragment fragment;
    public final ItemClearBinding option;
    public final SearchFilterLayout filterLayout;

    /**
     * All fields are final, so each listener instance stays tied to one option binding and one
     * layout.
     */
    public FilterClickListener(SearchResultFragment searchResultFragment, ItemClearBinding itemClearBinding, SearchFilterLayout searchFilterLayout, int i) {
        this.type = i;
        this.fragment = searchResultFragment;
        this.option = itemClearBinding;
        this.filterLayout = searchFilterLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SearchResultFragment$mFilterLayout$2$1$1.onFirstFilterClick(this.fragment, this.option, this.filterLayout, view);
                return;
            case 1:
                SearchResultFragment$mFilterLayout$2$1$1.onSecondFilterClick(this.fragment, this.option, this.filterLayout, view);
                return;
            default:
                SearchResultFragment$mFilterLayout$2$1$1.onThirdFilterClick(this.fragment, this.option, this.filterLayout, view);
                return;
        }
    }
}
