package com.elritix.data.network.model

import com.squareup.moshi.Json

/** A book status offered by the search filter. No adapter was generated for it; keys as the server stand-in sends them. */
data class StatusItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = ""
)
