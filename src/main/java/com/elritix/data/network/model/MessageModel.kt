/*
 * Holds an integer code and a desc string, defaulting to 0 and empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MessageModel(
	@Json(name = "code")
	val code: Int = 0,
	@Json(name = "desc")
	val desc: String = ""
)
