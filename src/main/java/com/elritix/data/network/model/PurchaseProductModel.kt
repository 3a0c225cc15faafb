/*
 * Describes one purchasable product of a charge list: its id, name, price value and currency,
 * display badge, VIP and prize extras, and flags for first purchase, new-user event and default
 * selection.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Several amounts arrive as strings (premium, vip_premium, prize, coin_num, premium_num,
 * prize_premium), while priceValue, prize_premium_num and vip_premium_num are ints, so the JSON
 * type must match each key. priceValue is the one camelCase key, and absent keys keep their
 * defaults.
 */
@JsonClass(generateAdapter = true)
data class PurchaseProductModel(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "premium")
    val premium: String = "",
    @Json(name = "priceValue")
    val priceValue: Int = 0,
    @Json(name = "first")
    val first: Boolean = false,
    @Json(name = "currency")
    val currencyCode: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "badge_text")
    val badgeText: String = "",
    @Json(name = "badge_color")
    val badgeColor: String = "",
    @Json(name = "is_open_vip")
    val isOpenVip: Boolean = false,
    @Json(name = "vip_premium")
    val vipPremium: String = "",
    @Json(name = "prize")
    val prize: String = "",
    @Json(name = "coin_num")
    val coinNum: String = "",
    @Json(name = "premium_num")
    val premiumNum: String = "",
    @Json(name = "is_new_user_event")
    val isNewUserEvent: Boolean = false,
    @Json(name = "default_selected")
    val defaultSelected: Boolean = false,
    @Json(name = "prize_premium")
    val prizePremium: String = "",
    @Json(name = "prize_premium_num")
    val prizePremiumNum: Int = 0,
    @Json(name = "vip_premium_num")
    val vipPremiumNum: Int = 0
)
