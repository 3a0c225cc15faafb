/*
 * Converts UserActionPopActionDetailModel to and from JSON with Moshi, streaming through one
 * object token by token. The constructor gets one delegate adapter per property type from the
 * Moshi instance, and both directions share them. fromJson collects each matched key into a
 * nullable local and builds the model once the object closes, while toJson writes every property
 * back under the same keys. The options list and the when branches in fromJson are tied by index,
 * so the two must change together.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserActionPopActionDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActionPopActionDetailModel>() {
    /**
     * Positions here are the indexes that selectName returns: key 0 is id and key 20 is group_id.
     * Inserting a key shifts every later branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "desc", "action", "action_name",
        "start_time", "end_time", "update_time", "image",
        "popup_weight", "isLoop", "loop_time", "show_type",
        "cancel_rect", "confirm_rect", "books",
        "pop_position", "action_condition", "action_condition_num",
        "event_id", "group_id"
    )
    /**
     * One Int adapter serves all eight Int properties, not only id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id"
    )
    /**
     * Likewise shared by all ten String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )
    /**
     * Used for both cancel_rect and confirm_rect; it takes however many elements the JSON array
     * holds, since nothing here checks for four.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(
        FloatArray::class.java, emptySet(), "cancelRectF"
    )
    /**
     * Built from a parameterized List<BookModel> type so each element is decoded through the
     * BookModel adapter.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BookModel::class.java),
        emptySet(), "books"
    )

    override fun fromJson(reader: JsonReader): UserActionPopActionDetailModel {
        // A null local means the key has not appeared yet. It cannot come from a JSON null,
        // because an explicit null throws below.
        var id: Int? = null
        var title: String? = null
        var desc: String? = null
        var action: String? = null
        var actionName: String? = null
        var startTime: Int? = null
        var endTime: Int? = null
        var updateTime: Int? = null
        var image: String? = null
        var popupWeight: Int? = null
        var isLoop: Int? = null
        var loopTime: Int? = null
        var showType: Int? = null
        var cancelRectF: FloatArray? = null
        var confirmRectF: FloatArray? = null
        var books: List<BookModel>? = null
        var popPosition: String? = null
        var actionCondition: String? = null
        var actionConditionNum: String? = null
        var eventId: String? = null
        var groupId: String? = null
        // Throws if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated within the object is read again and the later value wins, since each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys give -1, and both the name and its whole value, however nested,
                    // are consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null, as in {"id": null}, throws a JsonDataException naming both the
                // property and the JSON key; only a missing key falls back to the default.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                3 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                4 -> actionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionName", "action_name", reader)
                5 -> startTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                6 -> endTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                7 -> updateTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                8 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                9 -> popupWeight = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popupWeight", "popup_weight", reader)
                10 -> isLoop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoop", "isLoop", reader)
                11 -> loopTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loopTime", "loop_time", reader)
                12 -> showType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showType", "show_type", reader)
                13 -> cancelRectF = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelRectF", "cancel_rect", reader)
                14 -> confirmRectF = floatArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmRectF", "confirm_rect", reader)
                15 -> books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("books", "books", reader)
                16 -> popPosition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popPosition", "pop_position", reader)
                17 -> actionCondition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionCondition", "action_condition", reader)
                18 -> actionConditionNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionConditionNum", "action_condition_num", reader)
                19 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "event_id", reader)
                20 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id", reader)
            }
        }
        // Example: {"id":5,"extra":[1]} yields id 5 and skips extra. Every other property stays at
        // its default, with both rects as four zeros.
        reader.endObject()
        // Fields absent from the JSON fall back to the model's defaults.
        return UserActionPopActionDetailModel(
            id = id ?: 0,
            title = title ?: "",
            desc = desc ?: "",
            action = action ?: "",
            actionName = actionName ?: "",
            startTime = startTime ?: 0,
            endTime = endTime ?: 0,
            updateTime = updateTime ?: 0,
            image = image ?: "",
            popupWeight = popupWeight ?: 0,
            isLoop = isLoop ?: 0,
            loopTime = loopTime ?: 0,
            showType = showType ?: 0,
            cancelRectF = cancelRectF ?: floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f),
            confirmRectF = confirmRectF ?: floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f),
            books = books ?: emptyList(),
            popPosition = popPosition ?: "",
            actionCondition = actionCondition ?: "",
            actionConditionNum = actionConditionNum ?: "",
            eventId = eventId ?: "",
            groupId = groupId ?: "",
        )
    }

    /**
     * A null model is rejected rather than written as JSON null; callers that need null must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserActionPopActionDetailModel?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Every property is written, defaults included, in the fixed order below and under the
        // same keys fromJson reads, so the output parses back to the same values.
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("desc"); stringAdapter.toJson(writer, value.desc)
        writer.name("action"); stringAdapter.toJson(writer, value.action)
        writer.name("action_name"); stringAdapter.toJson(writer, value.actionName)
        writer.name("start_time"); intAdapter.toJson(writer, value.startTime)
        writer.name("end_time"); intAdapter.toJson(writer, value.endTime)
        writer.name("update_time"); intAdapter.toJson(writer, value.updateTime)
        writer.name("image"); stringAdapter.toJson(writer, value.image)
        writer.name("popup_weight"); intAdapter.toJson(writer, value.popupWeight)
        writer.name("isLoop"); intAdapter.toJson(writer, value.isLoop)
        writer.name("loop_time"); intAdapter.toJson(writer, value.loopTime)
        writer.name("show_type"); intAdapter.toJson(writer, value.showType)
        writer.name("cancel_rect"); floatArrayAdapter.toJson(writer, value.cancelRectF)
        writer.name("confirm_rect"); floatArrayAdapter.toJson(writer, value.confirmRectF)
        writer.name("books"); listOfBookModelAdapter.toJson(writer, value.books)
        writer.name("pop_position"); stringAdapter.toJson(writer, value.popPosition)
        writer.name("action_condition"); stringAdapter.toJson(writer, value.actionCondition)
        writer.name("action_condition_num"); stringAdapter.toJson(writer, value.actionConditionNum)
        writer.name("event_id"); stringAdapter.toJson(writer, value.eventId)
        writer.name("group_id"); stringAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    /**
     * Returned when the adapter itself is printed; it does not describe any model value.
     */
    override fun toString(): String = "GeneratedJsonAdapter(UserActionPopActionDetailModel)"
}
