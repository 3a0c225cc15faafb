package com.torletor.app.ui.ranking

import sc.BookExtensionPair
import domain.NoMore
import sc.Success

internal class RankingListResultConsumer(
    private val viewModel: RankingListViewModel,
    private val limit: Int
) : (BookExtensionPair<Any?>) -> Unit {

    override fun invoke(pair: BookExtensionPair<Any?>) {
        // The pair is always forwarded first. A short list then gets an extra NoMore.
        viewModel.resultSubject.onNext(pair)
        // Counts the accumulated items. For example, with limit 20, a total of 15 adds NoMore,
        // while a total of 20 does not.
        if (pair.state == Success && ((pair.data as List<*>?)?.size
                ?: 0) < limit
        ) {
            viewModel.resultSubject.onNext(BookExtensionPair(NoMore, null))
        }
    }

}
