/*
 * Holds a list of ChapterDownloadItemModel and two Int values; its adapter requires
 * dedicated_premium, while the other keys may be absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDownloadListModel(

    @Json(name = "data")
    val data: List<ChapterDownloadItemModel> = emptyList(),

    @Json(name = "whole_subscribe")
    val wholeSubscribe: Int = 0,

    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int
)
