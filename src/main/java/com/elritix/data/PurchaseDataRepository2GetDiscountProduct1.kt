/*
 * Stateless mapper from DiscountProductModel to DiscountProduct that passes the model to v_2.d0
 * and returns whatever it produces.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscountProductModel
import kotlin.reflect.v_2
import model.DiscountProduct

internal object PurchaseDataRepository2GetDiscountProduct1 :
        (DiscountProductModel) -> DiscountProduct {
    override fun invoke(it: DiscountProductModel): DiscountProduct {
        return v_2.d0(it)
    }
}
