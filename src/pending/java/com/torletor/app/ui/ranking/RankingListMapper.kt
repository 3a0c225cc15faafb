package com.torletor.app.ui.ranking

import app.model.RankingBookList
import sc.BookExtensionPair
import sc.EmptyState
import sc.ExtensionType
import sc.LoadState

// Builds the state pair for a loaded ranking page, collecting its items
internal class RankingListMapper(private val viewModel: RankingListViewModel) :
    (RankingBookList) -> BookExtensionPair {

    override fun invoke(it: RankingBookList): BookExtensionPair {
        // An empty page past the first means there are no more pages. An empty first page means
        // the ranking itself is empty.
        return if (it.list.isEmpty()) {
            if (viewModel.page > 1) {
                BookExtensionPair(LoadState, null)
            } else {
                BookExtensionPair(EmptyState, null)
            }
        } else {
            // The returned data is the whole list so far, not just this page.
            viewModel.items.addAll(it.list)
            BookExtensionPair(ExtensionType, viewModel.items)
        }
    }

}
