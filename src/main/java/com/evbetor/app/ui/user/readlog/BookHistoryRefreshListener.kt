/*
 * Feeds refresh and load-more gestures to the fragment's view model. A refresh resets page to the
 * first before requesting, while load-more requests whatever page the previous response set.
 */
package com.evbetor.app.ui.user.readlog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class BookHistoryRefreshListener(val fragment: BookHistoryFragment) :
    BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.mViewModel.page = BookHistoryActivity.INITIAL_VALUE
        fragment.mViewModel.requestHistory()
    }

    override fun onLoadMoreRequested() {
        fragment.mViewModel.requestHistory()
    }
}
