/*
 * Converts AnswerModel to and from JSON with Moshi. fromJson decodes each known key through a
 * shared string or int adapter and clears that key's bit in a mask. With all four keys present it
 * calls the primary constructor; otherwise it reflectively calls Kotlin's defaults constructor
 * with the mask, so absent fields get their declared defaults, and caches that constructor. toJson
 * writes the four fields in a fixed key order.
 */
package com.elritix.data.httpdns.model

import strings.BeanStringFormatter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

internal class AnswerModelJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerModel>() {

    /**
     * selectName returns the index of the matched key in this list, so the when branches in
     * fromJson rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "TTL", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "type"
    )

    @Volatile
    private var constructorRef: Constructor<AnswerModel>? = null

    override fun toString(): String {
        return BeanStringFormatter.buildString(33, "GeneratedJsonAdapter(AnswerModel)", "toString(...)")
    }

    override fun fromJson(reader: JsonReader): AnswerModel {
        var name: String? = null
        var type: Int? = BeanStringFormatter.beginReading(reader, "reader", 0)
        var ttl: Int? = type
        var data: String? = null

        // All bits start set, and each decoded key clears its own bit (name 0x1, type 0x2, TTL
        // 0x4, data 0x8).
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws instead of falling back to the default.
                    name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    ttl = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "TTL",
                        "TTL",
                        reader
                    )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    data = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Example: an object with only name and data leaves mask 0xFFFFFFF6, so the reflective
        // path runs and defaults type to -1 and TTL to 0.
        return if (mask == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AnswerModel(name as String, type!!, ttl!!, data as String)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AnswerModel> =
                this.constructorRef ?: AnswerModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    Int::class.java,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(name, type, ttl, data, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AnswerModel?) {
        // Callers that need null output must wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        // The next key is passed to this helper rather than written by writer.name, so TTL and
        // data get no name call of their own here.
        BeanStringFormatter.writeIntAndName(value.type, intAdapter, writer, "TTL")
        BeanStringFormatter.writeIntAndName(value.TTL, intAdapter, writer, "data")
        stringAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
