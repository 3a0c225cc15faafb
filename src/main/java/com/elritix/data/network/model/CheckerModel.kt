/*
 * Holds one Boolean read from the JSON key exists, with no default value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckerModel(
    @Json(name = "exists")
    val exists: Boolean
)
