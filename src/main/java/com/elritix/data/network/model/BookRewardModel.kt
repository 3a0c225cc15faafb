/*
 * One user's reward on a book as the server sends it: the user, the amount, the time, and the
 * user's ranking and VIP level and type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The key "user_id" fills userID; every field has a default, so absent keys leave zero or an empty
 * string.
 */
@JsonClass(generateAdapter = true)
data class BookRewardModel(
    @Json(name = "user_id")
    val userID: Int = 0,
    @Json(name = "num")
    val num: Int = 0,
    @Json(name = "cost_time")
    val costTime: Long = 0L,
    @Json(name = "avatar_url")
    val avatarUrl: String = "",
    @Json(name = "prize_desc")
    val prizeDesc: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "ranking")
    val ranking: Int = 0,
    @Json(name = "user_vip_level")
    val userVipLevel: Int = 0,
    @Json(name = "user_vip_type")
    val userVipType: Int = 0
)
