/*
 * Holds one store navigation entry whose six properties all default to an empty string, so
 * StoreNavigationModelJsonAdapter can build it from an object missing any key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreNavigationModel(
    @param:Json(name = "title") val title: String = "",
    @param:Json(name = "url") val url: String = "",
    @param:Json(name = "icon") val icon: String = "",
    @param:Json(name = "app_link") val appLink: String = "",
    @param:Json(name = "app_param") val appParam: String = "",
    @param:Json(name = "action") val action: String = ""
)
