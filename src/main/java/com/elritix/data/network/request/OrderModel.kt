/*
 * Order request body with fee and type, written by Moshi's generated adapter.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderModel(
    @Json(name = "fee")
    val fee: Int = 0,
    @Json(name = "type")
    val type: Int = 0
)
