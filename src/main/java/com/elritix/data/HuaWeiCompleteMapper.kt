/*
 * Maps a Huawei payment result model to PaymentResult by the same v_2.m0 call.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import app.model.PaymentResult
import kotlin.reflect.v_2

internal object HuaWeiCompleteMapper : (PaymentResultModel) -> PaymentResult {
    override fun invoke(model: PaymentResultModel): PaymentResult = v_2.m0(model)
}
