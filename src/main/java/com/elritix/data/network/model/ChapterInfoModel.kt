/*
 * Maps a JSON object with the keys id, name, vip, prev_id and next_id; every property has a
 * default that is used when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterInfoModel(

    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "vip")
    val vip: Int = 0,

    @Json(name = "prev_id")
    val prevId: Int = 0,

    @Json(name = "next_id")
    val nextId: Int = 0
)
