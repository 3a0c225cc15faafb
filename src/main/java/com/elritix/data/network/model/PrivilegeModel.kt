package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One privilege of the discount card.
 */
data class PrivilegeModel(
    @Json(name = "image_url")
    val imageUrl: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "intro")
    val intro: String = ""
)
