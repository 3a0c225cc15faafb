/*
 * Maps a failure through ErrorMapper and pushes its desc to rankingTypeErrorSubject.
 */
package com.torletor.app.ui.ranking

import errors.ErrorMapper

internal class RankingTypeListErrorConsumer(private val viewModel: RankingViewModel) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        viewModel.rankingTypeErrorSubject.onNext(ErrorMapper.map(e).desc)
    }
}
