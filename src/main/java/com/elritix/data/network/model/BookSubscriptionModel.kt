/*
 * Holds the subscription payload that BookSubscriptionModelJsonAdapter reads and writes; because
 * every property has a default, absent keys fall back to these values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "chapter_ids")
    val chapterIds: IntArray = IntArray(0),
    @Json(name = "free_limit_time")
    val freeLimitTime: Long = 0L,
    @Json(name = "whole_subscribe")
    val wholeSubscrpition: Boolean = false
)
