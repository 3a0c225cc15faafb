/*
 * Holds an expire_time integer defaulting to 0 and a mutable map of pop models defaulting to
 * empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserActionDialogDataModel(
    @Json(name = "expire_time") val expireTime: Int = 0,
    @Json(name = "pops") val pops: MutableMap<String, UserActionPopModel> = mutableMapOf()
)
