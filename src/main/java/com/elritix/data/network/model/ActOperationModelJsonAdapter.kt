/*
 * Reads and writes ActOperationModel as a JSON object with sixteen snake_case keys. fromJson
 * matches each key against options, decodes its value with one of four shared value adapters, and
 * clears that field's bit in mask0, so the bits still set at the end mark keys that never
 * appeared. When all sixteen keys were seen it calls the ordinary constructor. Otherwise it looks
 * up the Kotlin default-arguments constructor, caches it in constructorRef, and invokes it with
 * mask0 so the missing fields take their declared defaults. toJson writes all sixteen keys back in
 * one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import rd.JsonUtil
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only by the field initializers below to look up value adapters, and
 * is not kept afterwards.
 */
class ActOperationModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActOperationModel>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order; a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "url",
        "group_id", "start_time", "end_time", "update_time", "pop_position", "pop_type",
        "pop_relation_id", "image", "cancel_rect", "confirm_rect", "type", "event_id")

    /**
     * This one instance serves every Int field, not just id; the third argument is the field name
     * Moshi reports with the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
        emptySet(), "updateTime")

    /**
     * Elements use the boxed Float class because list contents are objects; cancel_rect and
     * confirm_rect share this adapter.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter<List<Float>>(Types.newParameterizedType(List::class.java,
        Float::class.javaObjectType), emptySet(), "cancelRect")

    @Volatile
    private var constructorRef: Constructor<ActOperationModel>? = null

    override fun fromJson(reader: JsonReader): ActOperationModel {
        // Int and Float locals start at 0 rather than null because the reflective call unboxes
        // them into primitive parameters, where null would fail; for an absent key this
        // placeholder is ignored since its mask bit stays set.
        var id: Int? = 0
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var groupId: Int? = 0
        var startTime: Int? = 0
        var endTime: Int? = 0
        var updateTime: Float? = 0f
        var popPosition: Int? = 0
        var popType: Int? = 0
        var popRelationId: Int? = 0
        var image: String? = null
        var cancelRect: List<Float>? = null
        var confirmRect: List<Float>? = null
        var type: Int? = 0
        var eventId: String? = null
        // Starts with all 32 bits set, and reading options[i] clears bit i. For example, a body
        // with only id and title leaves 0xfffffffc, so bits 2 to 15 request defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws what JsonUtil.unexpectedNull returns, naming
                    // both the property and the key, instead of falling back to a default; a
                    // repeated key overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    groupId = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    startTime = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    endTime = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    updateTime = floatAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("updateTime", "update_time", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    popPosition = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("popPosition", "pop_position", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    popType = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("popType", "pop_type", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    popRelationId = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("popRelationId", "pop_relation_id", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    image = stringAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    cancelRect = listOfFloatAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("cancelRect", "cancel_rect", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    confirmRect = listOfFloatAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("confirmRect", "confirm_rect", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    type = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    eventId = stringAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes only the key, and skipValue discards the whole value,
                    // including nested arrays or objects, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 16 to 31 are never cleared, so 0xffff0000 means bits 0 to 15 are all clear: every
        // key was read, and every local holds a decoded non-null value, which lets the casts below
        // succeed.
        if (mask0 == 0xffff0000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ActOperationModel(
                id = id as Int,
                title = title as String,
                desc = desc as String,
                url = url as String,
                groupId = groupId as Int,
                startTime = startTime as Int,
                endTime = endTime as Int,
                updateTime = updateTime as Float,
                popPosition = popPosition as Int,
                popType = popType as Int,
                popRelationId = popRelationId as Int,
                image = image as String,
                cancelRect = cancelRect as List<Float>,
                confirmRect = confirmRect as List<Float>,
                type = type as Int,
                eventId = eventId as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must match the defaults constructor exactly: the sixteen
                // field types in declaration order with primitive Int and Float, then an Int mask
                // and the marker type. Adding, removing or reordering model properties requires
                // changing this list, or the lookup throws NoSuchMethodException.
                localConstructor = ActOperationModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                title,
                desc,
                url,
                groupId,
                startTime,
                endTime,
                updateTime,
                popPosition,
                popType,
                popRelationId,
                image,
                cancelRect,
                confirmRect,
                type,
                eventId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActOperationModel?) {
        // A null model is rejected rather than written as JSON null; callers that need null output
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written each time, defaults included, under the same keys fromJson
        // reads, so this output decodes back through the direct-constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("start_time")
        intAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        intAdapter.toJson(writer, value_.endTime)
        writer.name("update_time")
        floatAdapter.toJson(writer, value_.updateTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value_.popPosition)
        writer.name("pop_type")
        intAdapter.toJson(writer, value_.popType)
        writer.name("pop_relation_id")
        intAdapter.toJson(writer, value_.popRelationId)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("cancel_rect")
        listOfFloatAdapter.toJson(writer, value_.cancelRect)
        writer.name("confirm_rect")
        listOfFloatAdapter.toJson(writer, value_.confirmRect)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the result, GeneratedJsonAdapter(ActOperationModel).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ActOperationModel").append(')')
    }
}
