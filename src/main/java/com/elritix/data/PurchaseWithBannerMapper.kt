/*
 * Builds a PurchaseWithBanner: each data item goes through v_2.o0 into a new ArrayList, and the
 * banner goes through v_2.g0.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import kotlin.reflect.v_2
import model.PurchaseWithBanner

internal object PurchaseWithBannerMapper :
    (PurchaseWithBannerModel) -> PurchaseWithBanner by { purchaseWithBannerModel ->
        PurchaseWithBanner(purchaseWithBannerModel.data.orEmpty().mapTo(ArrayList()) {
            v_2.o0(
                it
            )
        },
            purchaseWithBannerModel.banner?.let { v_2.g0(it) })
    }
