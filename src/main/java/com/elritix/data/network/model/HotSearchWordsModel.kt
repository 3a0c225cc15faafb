/*
 * List of trending search words; the words key is required.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotSearchWordsModel(
    @Json(name = "words") val words: List<String>
)
