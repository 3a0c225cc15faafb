/*
 * Handles a tap on a row of SelectedFragment's list by reading that row's SelectedItem and passing
 * the fragment's context, the tag "selected" and the item's id to x_2.j.
 */
package com.dorteno.app.ui.search.result;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.measurement.internal.x_2;
import com.torletor.app.ui.bookstore.fragmnet.SelectedFragment;

import model.SelectedItem;

/** Item click of the selected (featured) list: a book item opens its detail page. */
public final class SelectedItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SelectedFragment fragment;

    public SelectedItemClickListener(SelectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelectedItem item = (SelectedItem) adapter.getItem(position);
        // Only rows whose type matches the adapter's bookType are passed on; null rows and every
        // other row type are ignored.
        if (item != null && item.type == fragment.getSelectedAdapter().bookType) {
            // As in the free list, requireContext throws if the fragment is no longer attached.
            x_2.j(fragment.requireContext(), "selected", item.id);
        }
    }
}
