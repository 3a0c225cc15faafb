/*
 * Resolves the sign list header's RecyclerView by id under a given root view and stores it on the
 * holder, and unbind leaves it in place.
 */
package com.evbetor.app.ui.welfare.adapter.signlist;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mirotro.academy.R;

import v1.b.ViewLookups;

/**
 * ButterKnife.bind in HeaderHolder resolves to this class, which assigns welfareSignList.
 */
public class WelfareSignAdapter$HeaderHolder_ViewBinding implements Unbinder {

    /**
     * The source view is the root that the id is looked up from.
     */
    @UiThread
    public WelfareSignAdapter$HeaderHolder_ViewBinding(WelfareSignAdapter.HeaderHolder target, View source) {
        target.welfareSignList = ViewLookups.d(source, R.id.welfare_sign_list, "field 'welfareSignList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
