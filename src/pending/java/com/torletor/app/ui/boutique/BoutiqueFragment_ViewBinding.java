/*
 * Assigns BoutiqueFragment's list, status view, toolbar and refresh layout from a source view.
 * Each view is looked up by resource id and cast to its field's class, with the field name as the
 * lookup label. There is no one-argument constructor, so the caller must pass the fragment's
 * inflated root. unbind leaves the fields set.
 */
package com.torletor.app.ui.boutique;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;
import com.evbetor.app.widget.StatusLayout;

import binding.ViewBinder;

public class BoutiqueFragment_ViewBinding implements Unbinder {

    public BoutiqueFragment_ViewBinding(BoutiqueFragment target, View source) {
        target.mViewList = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296654, "field 'mViewList'"), 2131296654, "field 'mViewList'", RecyclerView.class);
        target.mViewStatus = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131296653, "field 'mViewStatus'"), 2131296653, "field 'mViewStatus'", StatusLayout.class);
        target.mToolbar = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131298220, "field 'mToolbar'"), 2131298220, "field 'mToolbar'", Toolbar.class);
        // The layout must put a ScrollChildSwipeRefreshLayout at this id, since onCreateView calls
        // setScollUpChild on it.
        target.mViewRefresh = ViewBinder.castView(ViewBinder.findRequiredView(source, 2131297827, "field 'mViewRefresh'"), 2131297827, "field 'mViewRefresh'", ScrollChildSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
