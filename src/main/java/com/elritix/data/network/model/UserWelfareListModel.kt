/*
 * Holds the "list" array of UserWelfareModel items, which defaults to an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWelfareListModel(
    @Json(name = "list")
    val list: List<UserWelfareModel> = emptyList(),
)
