package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One page of coupons (v1/prize.use_prize_list).
 */
data class BenefitsCardListModel<T>(
    @Json(name = "data")
    val data: List<T> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "next_id")
    val nextId: String = ""
)
