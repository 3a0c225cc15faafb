/*
 * A batch request of book ids, sent under book_id, with an optional spread_shield flag that is
 * null by default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookBatchModel(
    @Json(name = "book_id")
    val ids: IntArray = IntArray(0),
    @Json(name = "spread_shield")
    val shield: Boolean? = null
)
