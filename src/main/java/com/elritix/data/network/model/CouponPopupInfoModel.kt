/*
 * Describes a coupon popup read from JSON, with title, prize description, prize end time, button
 * label and action, each defaulting to empty text or 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPopupInfoModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "prize_desc") val desc: String = "",
    @Json(name = "prize_end_time") val endTime: Int = 0,
    @Json(name = "action_name") val buttonText: String = "",
    @Json(name = "action") val action: String = "",
)
