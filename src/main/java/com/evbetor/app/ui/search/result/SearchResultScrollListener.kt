/*
 * Adds load-more paging to the search result list. When the base scroll listener calls onRefresh,
 * the next page is requested for the fragment's current keyword.
 */
package com.evbetor.app.ui.search.result

import androidx.recyclerview.widget.RecyclerView
import com.torletor.app.ui.model_helpers.LoadMoreScrollListener

class SearchResultScrollListener(val fragment: SearchResultFragment, manager : RecyclerView.LayoutManager) : LoadMoreScrollListener(manager){
    override fun onRefresh() {
        fragment.mViewModel.requestMoreSearchResult(fragment.keyword)
    }
}
