/*
 * Assigns GenreFragment's refresh layout, list, status view, toolbar and toolbar title from a
 * source view. Each view is looked up by resource id and cast to its field's class, with the field
 * name serving as the lookup label. The caller must pass the fragment's inflated root as the
 * source, because no constructor derives it. unbind leaves all five fields set.
 */
package com.torletor.app.ui.genre;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;

import binding.ViewBinder;

public class GenreFragment_ViewBinding implements Unbinder {

    public GenreFragment_ViewBinding(GenreFragment target, View source) {
        target.mViewRefresh = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297190, "field 'mViewRefresh'"), 2131297190, "field 'mViewRefresh'", ScrollChildSwipeRefreshLayout.class);
        target.mViewList = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297192, "field 'mViewList'"), 2131297192, "field 'mViewList'", RecyclerView.class);
        target.mViewStatus = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297191, "field 'mViewStatus'"), 2131297191, "field 'mViewStatus'", StatusLayout.class);
        // Uses the same toolbar id that BoutiqueFragment binds. The title is a separate TextView
        // at its own id, bound alongside the toolbar.
        target.mViewToolbar = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298220, "field 'mViewToolbar'"), 2131298220, "field 'mViewToolbar'", Toolbar.class);
        target.toolbar_title = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298222, "field 'toolbar_title'"), 2131298222, "field 'toolbar_title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
