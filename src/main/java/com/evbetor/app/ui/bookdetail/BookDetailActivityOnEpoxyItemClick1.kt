package com.evbetor.app.ui.bookdetail

import androidx.credentials.v_2
import com.elritix.data.transform.ResponseTransformer

/**
 * Votes 10 for the current book. The response body is ignored, and only completion reloads
 * the book (its vote count). The subscription is held by the view model.
 */
class BookDetailActivityOnEpoxyItemClick1(private val activity: BookDetailActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.detailViewModel
        val request = v_2.store.network.api.api
                .voteBook(viewModel.bookId, 10)
        val composed = ResponseTransformer().transform(request).ignoreElement()
        viewModel.addDisposable(
                composed.doOnComplete { viewModel.requestBookDetail() }
                        .subscribe()
        )
    }
}
