package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import app.model.PurchaseWithBanner
import kotlin.reflect.v_2

internal object ProductListWithBannerMapper : (PurchaseWithBannerModel) -> PurchaseWithBanner {
    /**
     * A null banner stays null; only a present banner is mapped.
     */
    override fun invoke(model: PurchaseWithBannerModel): PurchaseWithBanner = PurchaseWithBanner(
        data = ArrayList(model.data.orEmpty().map { with(v_2) { it.mapPurchaseProduct } }),
        banner = model.banner?.let { with(v_2) { it.mapLinkBanner } },
    )
}
