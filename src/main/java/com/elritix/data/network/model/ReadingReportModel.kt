/*
 * Holds reading report fields mapped from snake_case JSON keys; each defaults to zero, an empty
 * string, false or an empty list, so absent keys still produce a value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReadingReportModel(
    @Json(name = "next_time")
    val nextTime: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "new_remind")
    val newRemind: Boolean = false,
    @Json(name = "finish_ids")
    val finishIds: List<Int> = listOf()
)
