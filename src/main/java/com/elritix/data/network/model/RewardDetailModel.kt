/*
 * One reward record: its id, cost time, the coins and premium spent, the book they went to, and a
 * prize description.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys default to 0 or an empty string.
 */
@JsonClass(generateAdapter = true)
data class RewardDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "cost_time")
    val costTime: Int = 0,
    @Json(name = "cost_coin")
    val costCoin: Int = 0,
    @Json(name = "cost_premium")
    val costPremium: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val bookName: String = "",
    @Json(name = "prize_desc")
    val prizeDesc: String = ""
)
