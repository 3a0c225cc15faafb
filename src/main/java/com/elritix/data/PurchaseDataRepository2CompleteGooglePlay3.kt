/*
 * Stateless mapper that turns a PaymentResultModel into a PaymentResult by passing it to v_2.m0
 * and returning that result.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import kotlin.reflect.v_2
import model.PaymentResult

internal object PurchaseDataRepository2CompleteGooglePlay3 :
        (PaymentResultModel) -> PaymentResult {
    override fun invoke(it: PaymentResultModel): PaymentResult {
        return v_2.m0(it)
    }
}
