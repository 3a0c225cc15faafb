package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import app.model.PaymentOrder

internal object CreateOrderMapper : (PaymentOrderModel) -> PaymentOrder {
    /**
     * Builds PaymentOrder positionally from the model's fields, including the PayPal url.
     */
    override fun invoke(model: PaymentOrderModel): PaymentOrder = PaymentOrder(
        model.coin, model.premium, model.price, model.createTime, model.id, model.status, model.skuId,
        model.expiryTime, model.statusDesc, model.channel, model.paypalUrl,
    )
}
