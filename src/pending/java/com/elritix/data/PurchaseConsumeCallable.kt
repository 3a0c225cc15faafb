/*
 * Defers a consume-purchase request until call() runs. It then forwards the stored fields plus the
 * user id that store.cache.getUserId() gives at that moment, and returns whatever consumePurchase
 * returns.
 */
package com.elritix.data

import java.util.concurrent.Callable

class PurchaseConsumeCallable(
        val repository: PurchaseDataRepository,
        val packageName: String,
        val sku: String,
        val purchaseToken: String,
        val developerPayload: String,
        val extra: String
) : Callable<Any> {

    override fun call() =
            repository.store.network.consumePurchase(packageName,
                    sku, purchaseToken, developerPayload, repository.store.cache.getUserId(),
                    extra)
}
