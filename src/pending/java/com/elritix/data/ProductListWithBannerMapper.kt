package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import app.model.PurchaseWithBanner
import kotlin.reflect.v_2

internal object ProductListWithBannerMapper : (PurchaseWithBannerModel) -> PurchaseWithBanner {
    /**
     * A null banner stays null; only a present banner goes through v_2.g0.
     */
    override fun invoke(model: PurchaseWithBannerModel): PurchaseWithBanner = PurchaseWithBanner(
        products = model.products.map { v_2.o0(it) },
        banner = model.banner?.let { v_2.g0(it) },
    )
}
