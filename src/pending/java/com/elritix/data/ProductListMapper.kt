package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import kotlin.reflect.v_2
import model.PurchaseProduct

/**
 * Each product goes through v_2.o0, as in PurchaseWithBannerMapper's data.
 */
internal object ProductListMapper : (List<PurchaseProductModel>) -> List<PurchaseProduct> by {
    it.map { purchaseProductModel -> v_2.o0(purchaseProductModel) }
}
