/*
 * Holds a banner's url and image strings, each defaulting to empty and mapped to a JSON key of the
 * same name.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LinkBannerModel(
    // 轮播图对应地址
    @Json(name = "url")
    val url: String = "",

    // 轮播图地址
    @Json(name = "image")
    val image: String = ""
)
