/*
 * Saves a created payment order: inserts an entity built from the response model and the
 * constructor's order type, then caches the order id.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.insert
import com.elritix.data.network.model.PaymentOrderModel
import app.model2.PaymentOrderEntity

internal class CreateOrderSaver(
    private val repository: PurchaseDataRepository,
    private val orderType: Int,
    private val skuId: String,
) : (PaymentOrderModel) -> Unit {
    override fun invoke(model: PaymentOrderModel) {
        // The database cast fails at runtime if the provider holds another type.
        val provider = repository.store.database
        (provider.provider.database as AppDatabase).paymentOrderDao().insert(
            PaymentOrderEntity(
                model.skuId, model.id, model.coin, model.premium, model.price, model.createTime, model.status, model.statusDesc, model.expiryTime, model.channel,
                orderType,
            ),
        )
        val keyValueCache = repository.store.cache
        // The key is fixed, so each saved order overwrites the previously stored id.
        keyValueCache.putCacheString("last_payment_order_id", model.id)
    }
}
