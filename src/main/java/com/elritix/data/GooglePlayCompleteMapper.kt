/*
 * Converts a payment result model to a PaymentResult entirely through v_2.m0, adding nothing here.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import app.model.PaymentResult
import kotlin.reflect.v_2

internal object GooglePlayCompleteMapper : (PaymentResultModel) -> PaymentResult {
    override fun invoke(model: PaymentResultModel): PaymentResult = v_2.m0(model)
}
