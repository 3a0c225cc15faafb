package com.evbetor.app.ui.bookdetail

import he.SubscriptionIds

/**
 * Forwards each received SubscriptionIds value to the model's subscriptionIdsSubject.
 */
internal class SubscriptionIdsSubscriber(private val model: BookDetailViewModel) : (SubscriptionIds) -> Unit {
    override fun invoke(subscriptionIds: SubscriptionIds) {
        model.subscriptionIdsSubject.onNext(subscriptionIds)
    }
}
