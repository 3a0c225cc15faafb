/*
 * Converts ChapterInfoModel to and from a JSON object with the keys id, name, vip, prev_id and
 * next_id. fromJson reads the keys in any order and records in mask0 which of them arrived. It
 * then builds the object with the plain constructor, or with the Kotlin default-argument
 * constructor, which is looked up once by reflection and kept in constructorRef. toJson writes all
 * five keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterInfoModel>() {
    /**
     * selectName returns a key's index in this list, and the when branches in fromJson and the
     * mask bits rely on those indices, so all three must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "vip", "prev_id", "next_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Filled on the first read that lacks a key and reused afterwards; volatile so a reference
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterInfoModel>? = null

    override fun fromJson(reader: JsonReader): ChapterInfoModel {
        var id: Int? = 0
        var name: String? = null
        var vip: Int? = 0
        var prevId: Int? = 0
        var nextId: Int? = 0
        // One bit per property; a cleared bit means the value was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws rather than keeping the placeholder; a repeated key
                    // overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vip", "vip", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    prevId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prevId",
                            "prev_id", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    nextId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextId",
                            "next_id", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only id and name are present, bits 0 and 1 are cleared, giving 0xfffffffc,
        // so the else branch runs and bits 2 to 4 request the defaults of vip, prevId and nextId.
        if (mask0 == 0xffffffe0.toInt()) {
            // All properties were present, call the constructor directly.
            return ChapterInfoModel(id as Int, name as String, vip as Int, prevId as Int, nextId as Int)
        } else {
            // Let the synthetic constructor fill in the defaults of the missing properties.
            val localConstructor: Constructor<ChapterInfoModel> = this.constructorRef
                    ?: ChapterInfoModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments are the five values, then mask0 selecting the defaults, then null for the
            // marker parameter; a missing name is passed as null and replaced because its bit is
            // still set.
            return localConstructor.newInstance(id, name, vip, prevId, nextId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Default values are written like any other, so the output always holds all five keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("prev_id")
        intAdapter.toJson(writer, value.prevId)
        writer.name("next_id")
        intAdapter.toJson(writer, value.nextId)
        writer.endObject()
    }

    /**
     * Capacity 38 is the 21 characters of the prefix, 16 of the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChapterInfoModel").append(')')
    }
}
