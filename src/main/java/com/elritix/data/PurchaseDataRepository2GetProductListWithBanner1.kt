/*
 * Maps a PurchaseWithBannerModel to a PurchaseWithBanner, converting each product in data through
 * v_2.o0 and the optional banner through v_2.g0.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import kotlin.reflect.v_2
import model.PurchaseWithBanner

internal object PurchaseDataRepository2GetProductListWithBanner1 :
        (PurchaseWithBannerModel) -> PurchaseWithBanner {
    override fun invoke(it: PurchaseWithBannerModel): PurchaseWithBanner {
        // A null data list yields an empty list, and a null banner stays null.
        return PurchaseWithBanner(
                it.data.orEmpty().mapTo(ArrayList()) { p ->
                    v_2.o0(p)
                },
                it.banner?.let { linkBannerModel ->
                    v_2.g0(linkBannerModel)
                }
        )
    }
}
