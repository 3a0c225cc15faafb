/*
 * Holds one VIP recharge offer as read from and written to JSON through Moshi, with each property
 * bound to its wire key, including priceDesc under "desc2".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property except saveMoney has a default, so save_money is the only key that input must
 * contain; generateAdapter selects the generated adapter class.
 */
@JsonClass(generateAdapter = true)
data class UserVIPRechargeModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "desc2")
    val priceDesc: String = "",
    @Json(name = "first_month_price")
    val firstMonthPrice: String = "",
    @Json(name = "is_first_month")
    val isFirstMonth: Boolean = false,
    @Json(name = "is_open")
    val isOpen: Boolean = false,
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "price")
    val price: String = "",
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "save_money")
    val saveMoney: Int
)
