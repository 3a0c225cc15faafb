/*
 * Implements Function1, so an instance can be passed wherever a callback is expected that takes a
 * ResourceResult of BoutiqueBook lists and returns Unit.
 */
package com.evbetor.app.ui.bookrecommend.boutique

import app.model.BoutiqueBook
import resource.ResourceResult
import com.torletor.app.ui.boutique.BoutiqueViewModel

class BoutiqueBindRequestSubscribe7(owner: BoutiqueViewModel) :
    Function1<ResourceResult<List<BoutiqueBook>>, Unit> {
    override fun invoke(result: ResourceResult<List<BoutiqueBook>>) {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
