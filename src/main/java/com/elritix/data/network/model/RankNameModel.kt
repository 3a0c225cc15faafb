package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One ranking of v1/rank.name: its type key and display name.
 */
data class RankNameModel(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "name")
    val name: String = ""
)
