package com.evbetor.app.ui.bookdetail

import com.elritix.data.network.ApiService
import com.elritix.data.transform.ResponseTransformer

/**
 * Votes 10 for the current book. The response body is ignored, and only completion runs
 * BookDetailAction mode 1. The subscription is held by the view model.
 */
class BookDetailActivityOnEpoxyItemClick1(private val activity: BookDetailActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.detailViewModel
        val request = (viewModel.bookRepository.dataSource.remote.client.apiService.value as ApiService)
                .voteBook(viewModel.bookId, 10)
        val completable = request.ignoreElement()
        val composed = completable.compose(ResponseTransformer())
        viewModel.addDisposable(
                composed.doOnComplete(BookDetailAction(viewModel, 1))
                        .subscribe()
        )
    }
}
