package com.elritix.data

import java.util.concurrent.Callable

class PurchaseVerifyCallable(
        val repository: PurchaseDataRepository,
        val packageName: String,
        val sku: String,
        val purchaseToken: String,
        val developerPayload: String?,
        val channel: String?,
        val extra: String? = null
) : Callable<Any> {

    /**
     * Reads the section from the cache when call() runs, not when the callable is built.
     */
    override fun call() = repository.store.network.completeGooglePlayOrder(packageName, sku, purchaseToken,
            developerPayload, repository.store.cache.section(), channel)
        // The server credits the order (status 1) or fails; developerPayload is the order id.
        .map { token -> com.elritix.data.network.model.CompleteOrderModel(developerPayload ?: "", 1, "", token) }
}
