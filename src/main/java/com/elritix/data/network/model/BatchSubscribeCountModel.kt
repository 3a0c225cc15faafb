package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The batch unlock options (v1/chapter.batch_list).
 */
data class BatchSubscribeCountModel(
    @Json(name = "data")
    val data: List<BatchSubscribeCountItemModel> = emptyList(),
    @Json(name = "total")
    val total: Int = 0
)
