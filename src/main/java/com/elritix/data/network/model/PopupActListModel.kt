package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The popup activities (v1/popup.list).
 */
data class PopupActListModel(
    @Json(name = "list")
    val list: List<PopupActModel> = emptyList()
)
