/*
 * Describes one premium entry from the server: its coin amount, remainder, create and end values,
 * type, status, description, and an action with its button text.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter keeps the default for an absent key but rejects an explicit null for these
 * non-null fields.
 */
@JsonClass(generateAdapter = true)
data class PremiumModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "premium_coin")
    val coin: Int = 0,
    @Json(name = "premium_remain")
    val remain: Int = 0,
    @Json(name = "premium_create")
    val createTime: Int = 0,
    @Json(name = "premium_end")
    val endTime: Int = 0,
    @Json(name = "type")
    val type: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "action_name")
    val buttonText: String = "",
    @Json(name = "action")
    val action: String = ""
)
