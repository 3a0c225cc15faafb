/*
 * On onRefresh, sets finished and loading on the fragment's loadMoreListener, shows the load-more
 * row, then asks the view model for the recommended books after those already counted; results
 * arrive on its errorSubject.
 */
package com.torletor.app.ui.bookstore.pages

import androidx.recyclerview.widget.RecyclerView
import com.torletor.app.ui.model_helpers.LoadMoreScrollListener

class RecommendLoadMoreListener(
    val fragment: HomePageFragment,
    manager: RecyclerView.LayoutManager
) : LoadMoreScrollListener(manager) {
    override fun onRefresh() {
        fragment.loadMoreListener.finished = true
        fragment.loadMoreListener.loading = true
        fragment.homeController.showLoadMore()
        // The next page starts right after the books that are already shown
        fragment.viewModel.requestMoreRecommends(
            fragment.homeController.getMoreBooksSize()
        )
    }
}
