/*
 * Feeds pull-to-refresh and load-more into mViewModel.loadComments. Refresh passes 0, and
 * load-more passes the number of rows already in the adapter, so 20 loaded rows pass 20.
 */
package com.evbetor.app.ui.comment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class CommentRefreshListener(
    private val fragment: CommentListFragment
) : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh() {
        fragment.mViewModel.loadComments(0)
    }

    override fun onLoadMoreRequested() {
        fragment.mViewModel
            .loadComments(fragment.adapter.data.size)
    }
}
