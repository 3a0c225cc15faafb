/*
 * Converts between a JSON object and BatchMessageModel, whose only key is message_ids, read
 * through an IntArray adapter. A null array throws, and unknown keys are skipped. If message_ids
 * is missing, the mask keeps bit 0 set and the object is built through the reflected defaults
 * constructor, so the class's empty-array default applies.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class BatchMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchMessageModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message_ids")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "sections")

    @Volatile
    private var constructorRef: Constructor<BatchMessageModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BatchMessageModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BatchMessageModel {
        // Stays null only when the key is absent; in that case the null is ignored, because mask
        // bit 0 tells the constructor to use the default.
        var sections: IntArray? = null
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sections = intArrayAdapter.fromJson(reader)
                    if (sections == null) {
                        throw JsonUtil.unexpectedNull("sections", "message_ids", reader)
                    }
                    mask = mask and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so message_ids was read and the cast cannot fail.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters
            BatchMessageModel(
                    sections = sections as IntArray
            )
        } else {
            // The lookup takes IntArray, the Int mask and the marker type; the result is cached in
            // constructorRef for later calls.
            val localConstructor: Constructor<BatchMessageModel> = this.constructorRef ?:
            BatchMessageModel::class.java.getDeclaredConstructor(IntArray::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    sections,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes message_ids every time, even when the array is empty; a null model throws unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BatchMessageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message_ids")
        intArrayAdapter.toJson(writer, value.sections)
        writer.endObject()
    }
}
