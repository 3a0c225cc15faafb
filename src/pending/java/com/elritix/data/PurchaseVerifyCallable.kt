package com.elritix.data

import java.util.concurrent.Callable

class PurchaseVerifyCallable(
        val repository: PurchaseDataRepository,
        val packageName: String,
        val sku: String,
        val purchaseToken: String,
        val developerPayload: String,
        val channel: String,
        val extra: String
) : Callable<Any> {

    /**
     * Reads the user id from the cache when call() runs, not when the callable is built.
     */
    override fun call() = repository.store.network.verifyPurchase(repository.store.cache.getUserId(),
            packageName, sku, purchaseToken, developerPayload, channel, extra)
}
