package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * One genre or tag of a genre group.
 */
data class NewGenreItemModel(
    @Json(name = "target_class_id")
    val targetClassId: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "class_type")
    val classType: Int = 0,
    @Json(name = "image_url")
    val imageUrl: String = "",
    @Json(name = "section")
    val section: Int = 0
)
