/*
 * Holds one DNS record read from JSON: name, numeric type, TTL and data, each defaulted when its
 * key is absent.
 */
package com.elritix.data.httpdns.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AnswerModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "type")
    val type: Int = -1,
    @Json(name = "TTL")
    val TTL: Int = 0,
    @Json(name = "data")
    val data: String = ""
)
