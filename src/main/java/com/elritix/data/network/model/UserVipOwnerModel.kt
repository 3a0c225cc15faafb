/*
 * Carries a user's VIP subscription state between JSON and Kotlin, with each property bound by
 * @Json to a snake_case key and read and written by UserVipOwnerModelJsonAdapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key missing from the JSON takes the parameter default; switch defaults to true and vipType and
 * discount to 1, unlike the other flags and numbers.
 */
@JsonClass(generateAdapter = true)
data class UserVipOwnerModel(
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "is_open")
    val opening: Boolean = false,
    @Json(name = "expiry_time")
    val expiryTime: Long = 0,
    @Json(name = "switch")
    val switch: Boolean = true,
    @Json(name = "is_auto_subscribe")
    val autoRenewing: Int = 0, //是否续费:0关 1开
    @Json(name = "product_id")
    val skuId: String = "",
    @Json(name = "purchase_token")
    val purchaseToken: String = "",
    @Json(name = "platform")
    val platform: String = "",
    @Json(name = "member_h5")
    val memberH5: String = "",  //会员介绍
    @Json(name = "member_privilege_h5")
    val memberPrivilegeH5: String = "", //会员特权
    @Json(name = "member_desc")
    val memberDesc: String = "", //会员描述
    @Json(name = "vip_type")
    val vipType: Int = 1,
    @Json(name = "discount")
    val discount: Int = 1,
    @Json(name = "is_has_active")
    val isHasActive: Boolean = false,
    @Json(name = "subscript")
    val subscript: String = "",
)
