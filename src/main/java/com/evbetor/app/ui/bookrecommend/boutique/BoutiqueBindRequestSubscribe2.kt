/*
 * Passes only non-empty recommendation lists, so later steps can read the first entry.
 */
package com.evbetor.app.ui.bookrecommend.boutique

import app.model.SelectedRecommend

object BoutiqueBindRequestSubscribe2 : Function1<List<SelectedRecommend>, Boolean> {
    override fun invoke(recommends: List<SelectedRecommend>): Boolean {
        return recommends.isNotEmpty()
    }
}
