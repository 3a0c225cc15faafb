/*
 * On a load-more trigger, sets the inherited finished and loading flags, calls showLoadMore on the
 * fragment's controller, then starts the view model's next free-book request.
 */
package com.torletor.app.ui.bookstore.fragmnet.free

import androidx.recyclerview.widget.RecyclerView
import com.torletor.app.ui.model_helpers.LoadMoreScrollListener

class FreeLoadMoreListener(
    private val fragment: HomeFreeFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreScrollListener(layoutManager) {
    override fun onRefresh() {
        finished = true
        loading = true
        fragment.freeController.showLoadMore()
        fragment.viewModel().requestFreeMoreBook()
    }

}
