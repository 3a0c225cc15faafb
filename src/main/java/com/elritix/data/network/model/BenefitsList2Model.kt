/*
 * Holds one benefit task as read from JSON, with snake_case keys such as reward_value and
 * status_code mapped to Kotlin names. Every field has a default of 0 or an empty string, which the
 * generated adapter uses when a key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json as JsonName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BenefitsList2Model(
    @JsonName(name = "id") val id: Int = 0,
    @JsonName(name = "unit") val unit: String = "",
    @JsonName(name = "reward_value") val rewardValue: Int = 0,
    @JsonName(name = "status_code") val statusCode: String = "",
    @JsonName(name = "task_name") val taskName: String = "",
    @JsonName(name = "desc") val desc: String = "",
    @JsonName(name = "icon") val icon: String = "",
    @JsonName(name = "action_name") val actionName: String = "",
    @JsonName(name = "action") val action: String = ""
)
