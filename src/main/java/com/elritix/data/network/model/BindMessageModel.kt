/*
 * Holds the "accounts" list of strings, which is empty when the JSON omits that key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BindMessageModel(
        @Json(name = "accounts")
    val accounts: List<String> = emptyList()
)
