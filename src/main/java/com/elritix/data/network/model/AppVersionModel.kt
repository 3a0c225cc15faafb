/*
 * A published app version: its notes, numeric version code, version name under "version", and
 * title. Missing keys leave the defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionModel(
    @Json(name = "content")
    val content: String = "",
    @Json(name = "version_code")
    val versionCode: Int = 0,
    @Json(name = "version")
    val versionName: String = "",
    @Json(name = "title")
    val title: String = ""
)
