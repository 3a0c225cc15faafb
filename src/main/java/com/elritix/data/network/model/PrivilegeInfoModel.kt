/*
 * Holds privilege data from the network: first-purchase offers and their status, member
 * privileges, premium books and three string fields. Every property has a default, so a key
 * missing from the JSON gives an empty list, 0 or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter maps the snake_case JSON names below onto these properties.
 */
@JsonClass(generateAdapter = true)
data class PrivilegeInfoModel(
    @Json(name = "first_buy") val firstBuy: List<FirstBuyModel> = emptyList(),
    @Json(name = "first_buy_status") val firstBuyStatus: Int = 0,
    @Json(name = "member_privilege") val memberPrivilege: List<MemberPrivilegeModel> = emptyList(),
    @Json(name = "premium_book") val premiumBook: List<PremiumBookModel> = emptyList(),
    @Json(name = "premium_book_h5") val premiumBookH5: String = "",
    @Json(name = "dedicated_premium") val dedicatedPremium: String = "",
    @Json(name = "month_dedicated_premium") val monthDedicatedPremium: String = "",
)
