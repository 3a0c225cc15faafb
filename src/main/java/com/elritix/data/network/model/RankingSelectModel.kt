package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One ranking of a ranking tab.
 */
data class RankingSelectModel(
    @Json(name = "rank_id")
    val rankId: String = "",
    @Json(name = "rank_name")
    val rankName: String = ""
)
