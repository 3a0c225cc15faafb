package com.torletor.app.ui.ranking

import sc.BookExtensionPair
import sc.ExtensionType
import sc.LoadState

internal class RankingListResultConsumer(
    private val viewModel: RankingListViewModel,
    private val limit: Int
) : (BookExtensionPair) -> Unit {

    override fun invoke(pair: BookExtensionPair) {
        // The pair is always forwarded first. A short list then gets an extra LoadState.
        viewModel.resultSubject.onNext(pair)
        // Counts the accumulated items. For example, with limit 20, a total of 15 adds LoadState,
        // while a total of 20 does not.
        if (pair.state == ExtensionType && ((pair.data as List<*>?)?.size
                ?: 0) < limit
        ) {
            viewModel.resultSubject.onNext(BookExtensionPair(LoadState, null))
        }
    }

}
