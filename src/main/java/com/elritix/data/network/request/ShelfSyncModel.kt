/*
 * Shelf sync request body for Moshi's generated adapter: save and del default to null, and hidden
 * defaults to 0.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShelfSyncModel(
    @Json(name = "save")
    val save: IntArray? = null,
    @Json(name = "del")
    val del: IntArray? = null,
    @Json(name = "hidden")
    val hidden: Int = 0
)
