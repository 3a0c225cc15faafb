package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A banner in a dialog.
 */
data class DialogRecommendBannerModel(
    @Json(name = "url")
    val url: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image_url")
    val imageUrl: String = ""
)
