/*
 * Error code and description parsed from JSON, defaulting to -2 and empty text.
 */
package com.elritix.data.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorModel(
    @Json(name = "code")
    val code: Int = -2,

    @Json(name = "desc")
    val desc: String = ""
)
