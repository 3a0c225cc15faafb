/*
 * Wraps a chapter fetch response with its status fields, the chapter, the balance and unlock
 * details.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * chapter has no default, so it is required; this_subscribe and subscribe_price are mapped to
 * actual and realUnlockPrice.
 */
@JsonClass(generateAdapter = true)
data class ChapterDetailNewModel(
    @Json(name = "success") val success: Int = -1,
    @Json(name = "code") val code: Int = -2,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "chapter") val chapter: ChapterDetailModel,
    @Json(name = "balance") val balance: BalanceModel? = null,
    @Json(name = "this_subscribe") val actual: Int = 0,
    @Json(name = "subscribe_price") val realUnlockPrice: Int = 0,
    @Json(name = "hint") val hint: ChapterUnlockHintModel? = null,
)
