/*
 * Registration request body for Moshi's generated adapter, using the keys mobile, password,
 * smscode and nickname, each defaulting to empty.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterModel(
    @Json(name = "mobile")
    val mobile: String = "",
    @Json(name = "password")
    val password: String = "",
    @Json(name = "smscode")
    val smsCode: String = "",
    @Json(name = "nickname")
    val nickName: String = ""
)
