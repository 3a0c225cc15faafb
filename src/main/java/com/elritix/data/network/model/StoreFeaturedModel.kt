/*
 * One featured store module: its name, type, title and position id, an action with its label, and
 * the books and banners it shows.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent lists stay empty and absent numbers are 0.
 */
@JsonClass(generateAdapter = true)
data class StoreFeaturedModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "action_name")
    val actionName: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "books")
    val books: List<BookModel> = emptyList(),
    @Json(name = "banners")
    val banners: List<BannerModel> = emptyList(),
    @Json(name = "pos_id")
    val posId: Int = 0
)
