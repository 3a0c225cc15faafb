package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The VIP daily reward as the server sends it (VipDailyRewardsMapper): the reward, its premium name, claimed or not, and its text. */
data class VipDailyRewardsModel(
    @Json(name = "reward") val reward: String = "",
    @Json(name = "premium_name") val premiumName: String = "",
    @Json(name = "has_received") val hasReceived: Boolean = false,
    @Json(name = "desc") val desc: String = ""
)
