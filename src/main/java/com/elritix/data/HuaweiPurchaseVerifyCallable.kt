package com.elritix.data

import com.elritix.data.network.model.CompleteOrderModel
import java.util.concurrent.Callable

/** Verifies a Huawei purchase with the server (orderId names the order, subChannel the paying channel). */
class HuaweiPurchaseVerifyCallable(
    val repository: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val bookId: String?,
    val subChannel: String?
) : Callable<Any> {
    override fun call() = repository.store.network.completeHuaWeiOrder(repository.store.cache.section(),
        packageName, sku, purchaseToken, orderId, bookId, subChannel)
        .map { token -> CompleteOrderModel(orderId ?: "", 1, "", token) }
}
