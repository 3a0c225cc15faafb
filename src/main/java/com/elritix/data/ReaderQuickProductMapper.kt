/*
 * Identical to ProductInfoMapper: each product model goes through v_2.o0 with nothing added here.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import app.model.PurchaseProduct
import kotlin.reflect.v_2

internal object ReaderQuickProductMapper : (PurchaseProductModel) -> PurchaseProduct {
    override fun invoke(model: PurchaseProductModel): PurchaseProduct = v_2.o0(model)
}
