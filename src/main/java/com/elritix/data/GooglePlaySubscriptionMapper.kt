/*
 * Same conversion as the complete-payment mapper: the result model is handed straight to v_2.m0.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import app.model.PaymentResult
import kotlin.reflect.v_2

internal object GooglePlaySubscriptionMapper : (PaymentResultModel) -> PaymentResult {
    override fun invoke(model: PaymentResultModel): PaymentResult = v_2.m0(model)
}
