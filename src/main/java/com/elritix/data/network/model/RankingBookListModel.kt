package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One page of a ranking (v1/bookRank.book_list).
 */
data class RankingBookListModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "list")
    val list: List<RankBookModel> = emptyList()
)
