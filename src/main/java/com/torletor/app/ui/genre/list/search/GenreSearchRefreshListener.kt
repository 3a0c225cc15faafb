/*
 * Drives paging: pull-to-refresh reloads from offset 0, and load-more requests the next page using
 * the adapter's current item count as the offset.
 */
package com.torletor.app.ui.genre.list.search

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class GenreSearchRefreshListener(
    private val fragment: GenreSearchListFragment
) : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh() {
        fragment.getViewModel().loadList(0)
    }

    override fun onLoadMoreRequested() {
        // With 20 items shown, this calls loadList(20).
        fragment.getViewModel().loadList(fragment.adapter.data.size)
    }
}
