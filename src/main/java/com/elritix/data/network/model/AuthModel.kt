/*
 * Pairs a required user object with a token string that defaults to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthModel(
    @Json(name = "user") val user: UserModel, // 用户信息
    @Json(name = "token") val token: String = ""
)
