/*
 * Feeds list-update events into a BaseQuickAdapter, shifting every data position by the adapter's
 * header count before notifying, so the changes land on the right rows when header views sit above
 * the data.
 */
package com.evbetor.app.util;

import androidx.recyclerview.widget.ListUpdateCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AdapterUpdateCallback implements ListUpdateCallback {

    public BaseQuickAdapter mAdapter;

    public AdapterUpdateCallback(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        // Example: with 2 headers, inserting 3 items at data position 0 notifies adapter rows 2 to
        // 4.
        mAdapter.notifyItemRangeInserted(position + mAdapter.getHeaderLayoutCount(), count);
    }

    @Override
    public void onRemoved(int position, int count) {
        mAdapter.notifyItemRangeRemoved(position + mAdapter.getHeaderLayoutCount(), count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        mAdapter.notifyItemMoved(fromPosition + mAdapter.getHeaderLayoutCount(),
                toPosition + mAdapter.getHeaderLayoutCount());
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        mAdapter.notifyItemRangeChanged(position + mAdapter.getHeaderLayoutCount(), count, payload);
    }
}
