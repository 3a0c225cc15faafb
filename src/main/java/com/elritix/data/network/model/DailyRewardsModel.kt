package com.elritix.data.network.model

import com.squareup.moshi.Json

/** The daily reward as the server sends it (DailyRewardsMapper): the reward and its premium name. */
data class DailyRewardsModel(
    @Json(name = "reward") val reward: String = "",
    @Json(name = "premium_name") val premiumName: String = ""
)
