/*
 * Describes one pop-up action entry as Moshi reads it from JSON, with each property bound to its
 * JSON key by @Json, most of them snake_case.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so a key missing from the JSON keeps that default; for example,
 * an absent cancel_rect gives four zeros. The adapter in the next file repeats these same defaults
 * itself when it builds the model.
 */
@JsonClass(generateAdapter = true)
class UserActionPopActionDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "action_name")
    val actionName: String = "",
    @Json(name = "start_time")
    val startTime: Int = 0,
    @Json(name = "end_time")
    val endTime: Int = 0,
    @Json(name = "update_time")
    val updateTime: Int = 0,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "popup_weight")
    val popupWeight: Int = 0,
    @Json(name = "isLoop")
    val isLoop: Int = 0,
    @Json(name = "loop_time")
    val loopTime: Int = 0,
    @Json(name = "show_type")
    val showType: Int = 0,
    @Json(name = "cancel_rect")
    val cancelRectF: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f),
    @Json(name = "confirm_rect")
    val confirmRectF: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f),
    @Json(name = "books")
    val books: List<BookModel> = emptyList(),
    @Json(name = "pop_position")
    val popPosition: String = "",
    @Json(name = "action_condition")
    val actionCondition: String = "",
    @Json(name = "action_condition_num")
    val actionConditionNum: String = "",
    @Json(name = "event_id")
    val eventId: String = "",
    @Json(name = "group_id")
    val groupId: String = "",
)
