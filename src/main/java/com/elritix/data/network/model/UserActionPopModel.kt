/*
 * Wraps a runtime flag and string-keyed action details; absent keys give false and an empty map.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserActionPopModel(
    @Json(name = "runtime")
    val runtime: Boolean = false,
    @Json(name = "actions")
    val actions: Map<String, UserActionPopActionDetailModel> = mutableMapOf(),
)
