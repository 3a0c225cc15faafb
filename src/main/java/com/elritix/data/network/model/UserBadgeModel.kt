package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The user centre badges (v1/notification.usercenterV3).
 */
data class UserBadgeModel(
    @Json(name = "message")
    val badge1: BadgeItemModel? = null,
    @Json(name = "welfare")
    val badge2: BadgeItemModel? = null,
    @Json(name = "coupon")
    val badge3: BadgeItemModel? = null,
    @Json(name = "feedback")
    val badge4: BadgeItemModel? = null,
    @Json(name = "activity")
    val badge5: BadgeItemModel? = null,
    @Json(name = "vip")
    val badge6: BadgeItemModel? = null
)
