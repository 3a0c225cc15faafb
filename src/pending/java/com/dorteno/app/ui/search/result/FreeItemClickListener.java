/*
 * Handles a tap on a row of FreeFragment's free-books list by reading that row's FreeHomeBean and
 * passing the fragment's context, the tag "free" and the book's id to x_2.j.
 */
package com.dorteno.app.ui.search.result;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.measurement.internal.x_2;
import com.torletor.app.ui.bookstore.fragmnet.FreeFragment;
import com.torletor.app.ui.bookstores.bean.FreeHomeBean;

/** Item click of the free books list: a book item opens its detail page. */
public final class FreeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FreeFragment fragment;

    public FreeItemClickListener(FreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FreeHomeBean item = (FreeHomeBean) adapter.getItem(position);
        // Null rows, such as a position getItem has no item for, and rows with no books bean are
        // ignored, so the tap does nothing.
        if (item != null && item.getBooksBean() != null) {
            // requireContext throws IllegalStateException if the fragment is detached when the
            // click arrives.
            x_2.j(fragment.requireContext(), "free", item.getBooksBean().id);
        }
    }
}
