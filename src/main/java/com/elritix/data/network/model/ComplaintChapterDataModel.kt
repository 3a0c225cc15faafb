/*
 * The result of reporting a chapter: a number, the "is_shield" integer kept as shield, and a
 * Boolean status.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComplaintChapterDataModel(
    @Json(name = "number")
    val number: Int = 0,
    @Json(name = "is_shield")
    val shield: Int = 0,
    @Json(name = "status")
    val status: Boolean = false
)
