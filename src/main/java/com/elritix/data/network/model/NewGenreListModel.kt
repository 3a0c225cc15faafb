package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The genre groups (v1/recommend.tag_group_list).
 */
data class NewGenreListModel(
    @Json(name = "list")
    val list: List<NewGenreGroupModel> = emptyList()
)
