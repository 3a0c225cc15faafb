/*
 * Request body with a required mobile and password plus an optional smscode, serialized by a
 * generated Moshi adapter.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PasswordModel(
    @Json(name = "mobile")
    val mobile: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "smscode")
    val smsCode: String? = null,
)
