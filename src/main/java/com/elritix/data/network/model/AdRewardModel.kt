/*
 * The server's answer after an ad reward: a result code and texts, the reward and props reward
 * amounts, and whether an app update is flagged, read from "is_update_version".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdRewardModel(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "reward")
    val reward: Int = 0,
    @Json(name = "props_reward")
    val propsReward: Int = 0,
    @Json(name = "msg")
    val msg: String = "",
    @Json(name = "is_update_version")
    val isUpdate: Boolean = false,
    @Json(name = "advertis_page")
    val advertisPage: String = ""
)
