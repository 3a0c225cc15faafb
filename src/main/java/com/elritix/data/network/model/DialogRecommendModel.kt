package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The answer behind a dialog (v1/sign.continued2, and the data of a top-up result): a message,
 * an optional banner, a recommended store module and optional events.
 */
data class DialogRecommendModel(
    @Json(name = "message")
    val message: MessageModel? = null,
    @Json(name = "banner")
    val banner: DialogRecommendBannerModel? = null,
    @Json(name = "recommend")
    val recommend: StoreRecommendModel? = null,
    @Json(name = "events")
    val events: DialogEventModel? = null
)

/** A titled list of events shown in a dialog. */
data class DialogEventModel(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "list")
    val list: List<DialogEventItemModel> = emptyList()
)

/** One event of a dialog. */
data class DialogEventItemModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "show_times")
    val showTimes: Int = 0,
    @Json(name = "priority")
    val priority: Int = 0,
    @Json(name = "link")
    val link: String = "",
    @Json(name = "sort_order")
    val sortOrder: Int = 0,
    @Json(name = "icon")
    val icon: String = ""
)
