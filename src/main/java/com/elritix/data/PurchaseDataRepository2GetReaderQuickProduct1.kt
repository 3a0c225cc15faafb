/*
 * Stateless mapper from PurchaseProductModel to PurchaseProduct that passes the model to v_2.o0
 * and returns that result.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import kotlin.reflect.v_2
import model.PurchaseProduct

internal object PurchaseDataRepository2GetReaderQuickProduct1 :
        (PurchaseProductModel) -> PurchaseProduct {
    override fun invoke(it: PurchaseProductModel): PurchaseProduct {
        return v_2.o0(it)
    }
}
