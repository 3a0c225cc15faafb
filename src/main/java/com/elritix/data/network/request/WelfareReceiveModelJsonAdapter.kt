/*
 * Converts WelfareReceiveModel to and from JSON with Moshi. Its single property, ids, travels
 * under the JSON key "id" both when reading and when writing.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class WelfareReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareReceiveModel>() {
    /**
     * With only one name, selectName returns 0 for "id" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(
        IntArray::class.java,
        emptySet(),
        "ids"
    )

    @Volatile private var constructorRef: Constructor<WelfareReceiveModel>? = null

    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        reader.beginObject()
        var ids: IntArray? = null
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ids = nullableIntArrayAdapter.fromJson(reader)
                    // With a single field, setting the mask outright equals clearing bit 0 from
                    // -1.
                    mask = 0xFFFFFFFE.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // If "id" was present, even as JSON null, ids is passed directly, so a null array stays
        // null rather than taking the default.
        if (mask == 0xFFFFFFFE.toInt()) {
            return WelfareReceiveModel(ids = ids)
        }

        val constructor = constructorRef
            ?: WelfareReceiveModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Reached only when "id" was absent: the mask stays -1, so the constructor ignores the
        // null ids argument and applies the default.
        return constructor.newInstance(ids, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: WelfareReceiveModel?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("id")
        nullableIntArrayAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WelfareReceiveModel)"
}
