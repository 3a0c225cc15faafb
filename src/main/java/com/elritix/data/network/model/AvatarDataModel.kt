package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The new avatar after an upload.
 */
data class AvatarDataModel(
    @Json(name = "avatar")
    val avatar: String = ""
)
