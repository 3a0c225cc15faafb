/*
 * Converts ErrorModel to and from JSON with Moshi. fromJson reads the two known keys through the
 * int and string adapters and records which were present in a bitmask. It then builds the object
 * directly or through Kotlin's defaults constructor. toJson always writes both fields.
 */
package com.elritix.data.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

/**
 * ErrorModel的json解析
 */
class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<ErrorModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ErrorModel)"
    }

    override fun fromJson(reader: JsonReader): ErrorModel {
        var code: Int? = 0
        var desc: String? = null
        // mask starts with all bits set; bit 0 is cleared when code is read and bit 1 when desc is
        // read. A bit still set tells the defaults constructor to use the declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                    mask = mask and (1.inv())
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "desc", "desc",
                        reader
                    )
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()
        // Both keys seen leaves -1 with bits 0 and 1 cleared, which is -4. With only desc present
        // the mask is -3, so bit 0 stays set and code falls back to -2 even though the local holds
        // 0.
        return if (mask == -4) {
            ErrorModel(code!!, desc!!)
        } else {
            // The reflected constructor is looked up once and then reused from constructorRef.
            val constructor = this.constructorRef ?: ErrorModel::class.java.getDeclaredConstructor(
                Int::class.java, String::class.java,
                Int::class.java, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            constructor.newInstance(code, desc, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ErrorModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }
}
