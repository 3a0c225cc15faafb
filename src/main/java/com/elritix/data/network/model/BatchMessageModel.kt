/*
 * Wraps the JSON message_ids array as an IntArray, which is empty when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BatchMessageModel(
        @Json(name = "message_ids") val sections: IntArray = IntArray(0)
)
