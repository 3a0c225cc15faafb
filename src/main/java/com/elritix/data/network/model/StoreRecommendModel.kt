/*
 * One store recommendation module. It can carry books, topics, banners, categories, channels, top
 * tags and navigations, together with its type, show type, position, action, timing values and
 * next id.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Kotlin names do not always match the keys: subtitle comes from title and category from
 * bookclass. Every list defaults to empty, so a module missing most keys still decodes, with only
 * the lists it sent filled.
 */
@JsonClass(generateAdapter = true)
data class StoreRecommendModel(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "title")
    val subtitle: String = "",
    @Json(name = "books")
    val books: List<BookModel> = emptyList(),
    @Json(name = "topics")
    val topics: List<TopicModel> = emptyList(),
    @Json(name = "banners")
    val banners: List<StoreRecommendBannerModel> = emptyList(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "limit_time")
    val limitTime: Int = 0,
    @Json(name = "pos_id")
    val posId: Int = 0,
    @Json(name = "bookclass")
    val category: List<StoreCategoryModel> = emptyList(),
    @Json(name = "action_name")
    val actionName: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "discount_time")
    val discountTime: Int = 0,
    @Json(name = "next_id")
    val nextId: Int = 0,
    @Json(name = "channels")
    val channels: List<ChannelModel> = emptyList(),
    @Json(name = "top_tags")
    val topTags: List<TopTagModel> = emptyList(),
    @Json(name = "navigations")
    val navigations: List<StoreNavigationModel> = emptyList(),
    @Json(name = "show_type")
    val showType: String = ""
)
