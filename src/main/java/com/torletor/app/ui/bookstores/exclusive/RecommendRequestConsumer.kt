/*
 * Forwards each received recommendation Resource, unchanged, to the view model's moreRecommends
 * stream through onNext.
 */
package com.torletor.app.ui.bookstores.exclusive

import model.RecommendList
import resource.Resource

private class RecommendRequestConsumer(private val model: ExclusiveViewModel) : (Resource<RecommendList>) -> Unit {

    override fun invoke(t: Resource<RecommendList>) {
        model.moreRecommends.onNext(t)
    }
}
