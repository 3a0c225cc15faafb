package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * The body of an email sign-up (v1/user.email_register).
 */
data class EmailPasswordModel(
    @Json(name = "email")
    val email: String = "",
    @Json(name = "password")
    val password: String = "",
    @Json(name = "nickname")
    val nickname: String = ""
)
