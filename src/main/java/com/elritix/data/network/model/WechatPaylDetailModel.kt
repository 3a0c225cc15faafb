/*
 * Holds the fields of a WeChat Pay payload: app and partner ids, prepay id, package, nonce,
 * timestamp and sign, all kept as strings.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * package is a Kotlin keyword, so its value is stored in packageField.
 */
@JsonClass(generateAdapter = true)
data class WechatPaylDetailModel(
    @Json(name = "appid")
    val appid: String = "",
    @Json(name = "partnerid")
    val partnerid: String = "",
    @Json(name = "prepayid")
    val prepayid: String = "",
    @Json(name = "package")
    val packageField: String = "",
    @Json(name = "noncestr")
    val noncestr: String = "",
    @Json(name = "timestamp")
    val timestamp: String = "",
    @Json(name = "sign")
    val sign: String = ""
)
