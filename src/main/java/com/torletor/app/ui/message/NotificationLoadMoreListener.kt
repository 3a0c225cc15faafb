/*
 * Pages in more notifications when the base scroll listener calls onRefresh: it marks the
 * fragment's load-more state as finished and loading, shows the load-more footer, then requests
 * more messages from the controller's current total item count.
 */
package com.torletor.app.ui.message

import androidx.recyclerview.widget.RecyclerView
import com.torletor.app.ui.model_helpers.LoadMoreScrollListener

class NotificationLoadMoreListener(
    private val fragment: NotificationFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreScrollListener(layoutManager) {

    override fun onRefresh() {
        fragment.loadMoreListener.finished = true
        fragment.loadMoreListener.loading = true
        fragment.controller.showLoadMore()
        fragment.viewModel.requestMoreMessage(fragment.controller.getTotalItemCount())
    }
}
