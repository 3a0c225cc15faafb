/*
 * A titled group of store recommendation modules, read from the data key into recommends.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubRecommendModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "data")
    val recommends: List<StoreRecommendModel> = emptyList()
)
