/*
 * Describes a book within a topic. Every field has a default, so absent JSON keys still yield an
 * object, and book_cover stays null when it is absent. book_status and book_words map to the
 * camelCase properties bookStatus and bookWords.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YlTopicBookInfoModel(
    @Json(name = "book_id") val book_id: Int = 0,
    @Json(name = "book_name") val book_name: String = "",
    @Json(name = "topic_book_name") val topic_book_name: String = "",
    @Json(name = "class_id") val class_id: Int = 0,
    @Json(name = "topic_book_intro") val topic_book_intro: String = "",
    @Json(name = "topic_book_short_intro") val topic_book_short_intro: String = "",
    @Json(name = "topic_label") val topic_label: String = "",
    @Json(name = "class_name") val class_name: String = "",
    @Json(name = "subclass_name") val subclass_name: String = "",
    @Json(name = "book_cover") val book_cover: ImageModel? = null,
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "book_words") val bookWords: Int = 0,

    )
