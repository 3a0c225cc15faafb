/*
 * Stateless mapper from PaymentResultModel to PaymentResult that passes the model to v_2.m0 and
 * returns its result.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import kotlin.reflect.v_2
import model.PaymentResult

internal object PurchaseDataRepository2CompleteHuaWei3 :
        (PaymentResultModel) -> PaymentResult {
    override fun invoke(it: PaymentResultModel): PaymentResult {
        return v_2.m0(it)
    }
}
