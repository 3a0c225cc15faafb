/*
 * Binds a SubscribeRecordFragment's list and status widgets to its fields by finding each id under
 * the fragment's view and casting it to RecyclerView or StatusLayout.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evbetor.app.R;
import com.evbetor.app.widget.StatusLayout;

import binding.ViewBinder;

public class SubscribeRecordFragment_ViewBinding implements Unbinder {
    /**
     * Only a root-view constructor exists, so the caller passes the fragment's inflated view, and
     * both ids are looked up under it.
     */
    public SubscribeRecordFragment_ViewBinding(SubscribeRecordFragment target, View source) {
        target.mRecyclerView = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mine_recycler_view, "field 'mRecyclerView'"), R.id.mine_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatusLayout = ViewBinder.castView(ViewBinder.findRequiredView(source, R.id.mine_status_layout, "field 'mStatusLayout'"), R.id.mine_status_layout, "field 'mStatusLayout'", StatusLayout.class);
    }

    @Override
    public void unbind() {
    }
}
