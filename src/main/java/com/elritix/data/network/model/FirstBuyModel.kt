package com.elritix.data.network.model

import com.squareup.moshi.Json

/** An entry of PrivilegeInfoModel.firstBuy (the member's first-recharge gift); UserVipProductsAllMapper reads it. */
data class FirstBuyModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "subscript") val subscript: String = ""
)
