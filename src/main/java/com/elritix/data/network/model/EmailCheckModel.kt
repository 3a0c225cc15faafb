package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * Whether an email is registered (v1/user.check_email).
 */
data class EmailCheckModel(
    @Json(name = "exists")
    val exists: Boolean = false,
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "desc")
    val desc: String = ""
)
