/*
 * Passes each received BookSubscription, unchanged, to the view model's toastSubject so that its
 * observers receive it.
 */
package com.evbetor.app.ui.bookdetail.index

import domain.BookSubscription
import io.reactivex.functions.Consumer

internal class SubscriptionIdsConsumer(
    private val viewModel: CatalogViewModel
) : Consumer<BookSubscription> {

    override fun accept(subscriptionIds: BookSubscription) {
        viewModel.toastSubject.onNext(subscriptionIds)
    }
}
