package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The answer to using a coupon (v1/prize.use_prize).
 */
data class CouponPopupModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "data")
    val data: CouponPopupInfoModel? = null
)
