package com.evbetor.app.ui.bookrecommend.boutique

import app.model.SelectedRecommend
import reactive.ReactiveSource

class BoutiqueBindRequestSubscribe1(owner: BoutiqueViewModel) :
    Function1<Int, ReactiveSource<List<SelectedRecommend>>> {
    override fun invoke(page: Int): ReactiveSource<List<SelectedRecommend>> {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
