/*
 * The body of a mobile login request: the mobile number and the password.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthMobileModel(
    @Json(name = "mobile")
    val mobile: String = "",
    @Json(name = "password")
    val password: String = ""
)
