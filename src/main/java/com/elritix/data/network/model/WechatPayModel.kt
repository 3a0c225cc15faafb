/*
 * Wraps the payment details read from the payload key; the value is null when that key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WechatPayModel(
    @Json(name = "payload")
    val detail: WechatPaylDetailModel? = null
)
