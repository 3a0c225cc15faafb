package com.evbetor.app.ui.bookdetail.index

import he.SubscriptionIds
import io.reactivex.functions.Consumer

/**
 * Forwards subscription ids so observers get the latest set replayed.
 */
internal class SubscriptionIdsConsumer(
    private val viewModel: CatalogViewModel
) : Consumer<SubscriptionIds> {

    override fun accept(subscriptionIds: SubscriptionIds) {
        viewModel.subscriptionIdsSubject.onNext(subscriptionIds)
    }
}
