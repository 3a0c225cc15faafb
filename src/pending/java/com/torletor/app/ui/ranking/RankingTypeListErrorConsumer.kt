package com.torletor.app.ui.ranking

import vg.resolveError

internal class RankingTypeListErrorConsumer(private val viewModel: RankingViewModel) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Subscribers get only the resolved description, never the Throwable.
        viewModel.rankingTypeErrorSubject.onNext(e.resolveError().desc)
    }
}
