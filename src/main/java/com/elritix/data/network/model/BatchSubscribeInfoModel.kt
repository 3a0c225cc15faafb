package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * What a batch unlock would cost (v1/chapter.batch_tips).
 */
data class BatchSubscribeInfoModel(
    @Json(name = "start_chapter_title")
    val startChapterTitle: String = "",
    @Json(name = "end_chapter_title")
    val endChapterTitle: String = "",
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "origin_price")
    val originPrice: Int = 0,
    @Json(name = "real_price")
    val realPrice: Int = 0,
    @Json(name = "if_discount_price")
    val ifDiscountPrice: Int = 0,
    @Json(name = "discount")
    val discount: Float = 0f,
    @Json(name = "discount_relief")
    val discountRelief: String = "",
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "buy_vip_tips")
    val buyVipTips: Int = 0
)
