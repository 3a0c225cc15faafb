/*
 * Binds the four views of the search screen into the target activity's fields and releases them
 * again. bind looks up each view by resource id in the given source and casts it to its field's
 * declared type. unbind clears the same four fields.
 */
package com.mirotro.academy.ui.search;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.mirotro.academy.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the id is absent from the layout, and the quoted field name
        // identifies the missing binding in that error.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.search_view, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.search_view, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.rv_content, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_content, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.rv_exhibition, "field 'mRvExhibition'");
        target.mRvExhibition = finder.castView(view, R.id.rv_exhibition, "field 'mRvExhibition'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be released once the activity's layout is gone.
        target.mToolbar = null;
        target.etSearch = null;
        target.mRecyclerView = null;
        target.mRvExhibition = null;
    }
}
