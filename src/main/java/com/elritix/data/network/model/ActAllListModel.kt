package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One page of the top-up events (v1/charge.task_list); no adapter was generated, the keys follow the server's pagination answer.
 */
data class ActAllListModel(
    @Json(name = "data")
    val data: List<ActAllModel> = emptyList(),
    @Json(name = "next_id")
    val nextId: String = ""
)
