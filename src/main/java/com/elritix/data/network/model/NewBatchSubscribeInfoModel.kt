/*
 * Immutable holder for twelve values read from snake_case JSON keys; generateAdapter asks Moshi to
 * use a generated adapter instead of reflection.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, and NewBatchSubscribeInfoModelJsonAdapter.fromJson starts its
 * locals at these same values, so changing a default here means changing it there too.
 */
@JsonClass(generateAdapter = true)
data class NewBatchSubscribeInfoModel(
    @Json(name = "start_chapter_title") val startChapterTitle: String = "",
    @Json(name = "end_chapter_title") val endChapterTitle: String = "",
    @Json(name = "count") val count: Int = 0,
    @Json(name = "origin_price") val originPrice: Int = 0,   // 售价
    @Json(name = "real_price") val realPrice: Int = 0,   // 实付金币
    @Json(name = "if_discount_price") val ifDiscountPrice: Int = 0,  // 优惠金额
    @Json(name = "discount") val discount: Float = 0f,   // 折扣
    @Json(name = "discount_relief") val discountRelief: String = "", // 优惠
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "buy_vip_tips") val buyVipTips: Int = 0,
)
