/*
 * Returns the first recommendation's books as BoutiqueBooks; an empty list throws at
 * recommends[0].
 */
package com.evbetor.app.ui.bookrecommend.boutique

import app.model.BoutiqueBook
import app.model.SelectedRecommend

object BoutiqueBindRequestSubscribe3 : Function1<List<SelectedRecommend>, List<BoutiqueBook>> {
    override fun invoke(recommends: List<SelectedRecommend>): List<BoutiqueBook> = @Suppress("UNCHECKED_CAST") (recommends[0].books as List<BoutiqueBook>)
}
