package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One genre of v1/book.classlist; keys as in NewGenreItemModel.
 */
data class GenreModel(
    @Json(name = "target_class_id")
    val targetClassId: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "image_url")
    val imageUrl: String = "",
    @Json(name = "section")
    val section: Int = 0
)
