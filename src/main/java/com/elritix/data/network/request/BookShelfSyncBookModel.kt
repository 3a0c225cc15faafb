/*
 * Carries a shelf entry's tid, order, order_file and top as JSON keys, and each property is zero
 * when its key is absent.
 */
package com.elritix.data.network.request

import base.BaseModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookShelfSyncBookModel(
    @Json(name = "tid") val tid: Int = 0,
    @Json(name = "order") val order: Float = 0.0f,
    @Json(name = "order_file") val orderFile: Float = 0.0f,
    @Json(name = "top") val top: Int = 0
) : BaseModel()
