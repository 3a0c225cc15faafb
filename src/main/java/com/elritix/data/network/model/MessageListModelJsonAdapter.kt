/*
 * Converts MessageListModel to and from a JSON object with five keys, two integer and three
 * string, using one Int adapter and one String adapter. fromJson reads keys in any order, skips
 * unknown ones and clears one bit of a five-bit mask for each known key. If every key appeared it
 * calls the constructor directly; otherwise a cached reflective constructor gets the mask so the
 * model's defaults cover the absent keys. toJson writes all five keys in a fixed order, using the
 * JSON names such as status_code and add_time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION", "UNCHECKED_CAST",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)
class MessageListModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageListModel>() {
    /**
     * selectName returns the index here: 0 id, 1 title, 2 content, 3 status_code, 4 add_time,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content",
        "status_code", "add_time")

    /**
     * Shared by id and add_time; the last argument is only the field name the adapter reports in
     * errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    /**
     * Cached after the first read that lacks a key; a concurrent first use only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MessageListModel>? = null

    override fun fromJson(reader: JsonReader): MessageListModel {
        var result: MessageListModel
        // One bit per property in declaration order: 0x1 id, 0x2 title, 0x4 content, 0x8
        // statusCode, 0x10 addTime.
        var mask = 0x1F
        // Starts at 0 rather than null because the reflective constructor takes a primitive int,
        // which cannot receive null; the value is ignored when its mask bit stays set.
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        var statusCode: String? = null
        var addTime: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonUtil.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw JsonUtil.unexpectedNull("content", "content", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader)
                    if (statusCode == null) {
                        // The first argument is the Kotlin property name, the second the JSON key,
                        // so errors can show both.
                        throw JsonUtil.unexpectedNull("statusCode", "status_code", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    addTime = intAdapter.fromJson(reader)
                    if (addTime == null) {
                        throw JsonUtil.unexpectedNull("addTime", "add_time", reader)
                    }
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Zero means all five keys were read, so every assertion below holds.
        if (mask == 0x0) {
            result = MessageListModel(
                id = id!!,
                title = title!!,
                content = content!!,
                statusCode = statusCode!!,
                addTime = addTime!!
            )
        } else {
            val constructor: Constructor<MessageListModel> = this.constructorRef
            ?: MessageListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.defaultConstructorMarker)
            this.constructorRef = constructor
            // Example: an object with only title and add_time leaves mask 0x1F with bits 0x2 and
            // 0x10 cleared, which is 0x0D, so id, content and statusCode take their defaults.
            result = constructor.newInstance(id, title, content, statusCode, addTime, mask, null)
        }
        return result

    }

    override fun toJson(writer: JsonWriter, value: MessageListModel?) {
        if (value == null) {
            // Only non-null models can be written; all five keys are always emitted.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("status_code")
        stringAdapter.toJson(writer, value.statusCode)
        writer.name("add_time")
        intAdapter.toJson(writer, value.addTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MessageListModel" + ")"
    }
}
