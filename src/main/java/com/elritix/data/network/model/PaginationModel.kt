package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One page of a list; nextToken is the id of the next page, empty on the last.
 */
data class PaginationModel<T>(
    @Json(name = "data")
    val data: List<T> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "next")
    val next: Int = 0,
    @Json(name = "next_id")
    val nextToken: String = ""
)
