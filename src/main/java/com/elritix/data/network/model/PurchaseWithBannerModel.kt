/*
 * Pairs a product list with an optional link banner.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so an absent key gives null rather than an empty list.
 */
@JsonClass(generateAdapter = true)
data class PurchaseWithBannerModel(
    @Json(name = "data")
    val data: List<PurchaseProductModel>? = null,
    @Json(name = "banner")
    val banner: LinkBannerModel? = null
)
