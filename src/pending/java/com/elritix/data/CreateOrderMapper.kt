package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import app.model.PaymentOrder

internal object CreateOrderMapper : (PaymentOrderModel) -> PaymentOrder {
    /**
     * Builds PaymentOrder positionally from the model's fields, including k.
     */
    override fun invoke(model: PaymentOrderModel): PaymentOrder = PaymentOrder(
        model.a, model.b, model.c, model.d, model.e, model.f, model.i, model.h, model.g, model.j, model.k,
    )
}
