/*
 * Holds one topic response: optional head info plus its book list, which defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YlTopicDataModel(

    @Json(name = "topic_info")
    val topic_info: YlTopicHeadInfoModel? = null,
    @Json(name = "book_list")
    val book_list :List<YlTopicBookInfoModel> = emptyList(),


    )
