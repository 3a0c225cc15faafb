package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A category of a store module.
 */
data class StoreCategoryModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "id")
    val id: String = "",
    @Json(name = "cover")
    val cover: String = "",
    @Json(name = "type")
    val type: Int = 0
)
