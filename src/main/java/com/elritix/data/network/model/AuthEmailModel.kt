/*
 * Carries an email sign-in payload; only email_code may be null, and each key defaults to an empty
 * string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthEmailModel(
    @Json(name = "email") val email: String = "",
    @Json(name = "email_code") val emailCode: String? = "",
    @Json(name = "password") val password: String = ""
)
