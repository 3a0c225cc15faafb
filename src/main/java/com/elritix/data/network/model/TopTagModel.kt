package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A top tag of a store module.
 */
data class TopTagModel(
    @Json(name = "app_link")
    val appLink: String = "",
    @Json(name = "tag_name")
    val tagName: String = ""
)
