package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import kotlin.reflect.v_2
import model.PurchaseProduct

/**
 * Each product goes through v_2.o0, as in PurchaseWithBannerMapper's data. model.PurchaseProduct
 * and app.model.PurchaseProduct are one class, so this one mapper serves both.
 */
internal object ProductListMapper : (List<PurchaseProductModel>) -> List<PurchaseProduct> {
    /**
     * Each element goes through v_2.o0; an empty list yields an empty list.
     */
    override fun invoke(models: List<PurchaseProductModel>): List<PurchaseProduct> =
        models.map { v_2.o0(it) }
}
