package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.PaymentOrderModel
import app.model2.PaymentOrderEntity

internal class CreateOrderSaver(
    private val repository: PurchaseDataRepository,
    private val orderType: Int,
    private val skuId: String,
) : (PaymentOrderModel) -> Unit {
    override fun invoke(model: PaymentOrderModel) {
        // The holder's database must be an AppDatabase, or the cast throws ClassCastException.
        val provider = repository.store.localProvider
        (provider.holder.database as AppDatabase).bookShelfDao().insert(
            PaymentOrderEntity(
                model.i, model.e, model.a, model.b, model.c, model.d, model.f, model.g, model.h, model.j,
                orderType,
            ),
        )
        // Written only after the insert returns, so a throwing insert leaves the previous value in
        // place.
        val keyValueCache = repository.store.keyValueCache
        keyValueCache.putCacheString("last_payment_order_id", skuId)
    }
}
