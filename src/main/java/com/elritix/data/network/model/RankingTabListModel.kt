package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The ranking tabs (v1/bookRank.list).
 */
data class RankingTabListModel(
    @Json(name = "list")
    val tabs: List<RankingTabModel> = emptyList()
)
