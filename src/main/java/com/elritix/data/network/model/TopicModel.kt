/*
 * Holds a topic's name, description, link and image as JSON-mapped strings, each defaulting to
 * empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TopicModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "image") val image: String = ""
)
