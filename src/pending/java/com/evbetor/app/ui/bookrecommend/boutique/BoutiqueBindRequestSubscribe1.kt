/*
 * Implements Function1, so an instance can be called like a lambda that maps a page number to a
 * single-value reactive source of SelectedRecommend lists.
 */
package com.evbetor.app.ui.bookrecommend.boutique

import app.model.SelectedRecommend
import io.reactivex.SingleSource as ReactiveSource
import com.torletor.app.ui.boutique.BoutiqueViewModel

class BoutiqueBindRequestSubscribe1(owner: BoutiqueViewModel) :
    Function1<Int, ReactiveSource<List<SelectedRecommend>>> {
    override fun invoke(page: Int): ReactiveSource<List<SelectedRecommend>> {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
