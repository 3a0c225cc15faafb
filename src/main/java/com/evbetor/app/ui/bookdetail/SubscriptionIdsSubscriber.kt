/*
 * Pushes each received book subscription into the view model's subscriptionIdsSubject for its
 * observers.
 */
package com.evbetor.app.ui.bookdetail

import domain.BookSubscription

internal class SubscriptionIdsSubscriber(private val model: BookDetailViewModel) : (BookSubscription) -> Unit {
    override fun invoke(subscriptionIds: BookSubscription) {
        model.subscriptionIdsSubject.onNext(subscriptionIds)
    }
}
