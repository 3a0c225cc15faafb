/*
 * The user's balances as the server reports them. UserBalanceSaver writes only coin, premium and
 * dedicatedPremium to the user's row and does not store the gold and cash figures.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceModel(
    @Json(name = "coin")
    val coin: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "gold_total")
    val goldTotal: Int = 0,
    @Json(name = "gold_remain")
    val goldRemain: Int = 0,
    @Json(name = "cash_total")
    val cashTotal: Int = 0,
    @Json(name = "cash_remain")
    val cashRemain: Int = 0
)
