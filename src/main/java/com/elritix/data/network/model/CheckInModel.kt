/*
 * A check-in result: the premium gained, the "lottery_list" integers as an IntArray, empty by
 * default, and a double flag.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckInModel(
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "lottery_list")
    val list: IntArray = IntArray(0),
    @Json(name = "double")
    val double: Boolean = false
)
