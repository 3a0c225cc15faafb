package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One batch unlock option: how many chapters and the discount percentage.
 */
data class BatchSubscribeCountItemModel(
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "discount")
    val discount: Int = 0,
    @Json(name = "discount_desc")
    val discountDesc: String = ""
)
