package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * What the discount card saved (v1/user.cost_reduction).
 */
data class DiscountReductionInfoModel(
    @Json(name = "total_reduction_coin")
    val totalReductionCoin: Int = 0,
    @Json(name = "total_reduction_chapter")
    val totalReductionChapter: Int = 0,
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "discount_rank")
    val discountRank: List<DiscountRankModel> = emptyList()
)
