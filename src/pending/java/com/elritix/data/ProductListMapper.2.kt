package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import app.model.PurchaseProduct
import kotlin.reflect.v_2

internal object ProductListMapper : (List<PurchaseProductModel>) -> List<PurchaseProduct> {
    /**
     * Each element goes through v_2.o0; an empty list yields an empty list.
     */
    override fun invoke(models: List<PurchaseProductModel>): List<PurchaseProduct> =
        models.map { v_2.o0(it) }
}
