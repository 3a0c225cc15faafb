/*
 * One listener handles both pull-to-refresh and the adapter's load-more: refresh asks for offset
 * 0, so the fragment replaces its rows, and load-more asks from the current row count.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class ProjectRefreshListener(private val fragment: ProjectFragment) : SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    override fun onRefresh() {
        fragment.viewModel.requestRankingTypeList(0,fragment.section)
    }

    override fun onLoadMoreRequested() {
        fragment.viewModel.requestRankingTypeList(fragment.adapter.data.size,fragment.section)
    }
}
