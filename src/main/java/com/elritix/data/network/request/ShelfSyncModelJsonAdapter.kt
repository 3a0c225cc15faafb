/*
 * Converts ShelfSyncModel to and from JSON with Moshi, using the same mask scheme as the other
 * request adapters. It handles two nullable int arrays, save and del, and a non-null int, hidden.
 * Reading clears one bit per known key and skips unknown ones, and writing emits all three keys in
 * order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class ShelfSyncModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfSyncModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "save",
        "del",
        "hidden"
    )

    /**
     * One delegate decodes both save and del, and an explicit JSON null for either is kept as
     * null.
     */
    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(
        IntArray::class.java,
        emptySet(),
        "save"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hidden")

    @Volatile private var constructorRef: Constructor<ShelfSyncModel>? = null

    override fun fromJson(reader: JsonReader): ShelfSyncModel {
        reader.beginObject()
        var save: IntArray? = null
        var del: IntArray? = null
        // hidden starts at 0, but that value is only used if the key was read; otherwise the mask
        // leaves it to the constructor's default.
        var hidden: Int? = 0
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    save = nullableIntArrayAdapter.fromJson(reader)
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    del = nullableIntArrayAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }
                2 -> {
                    hidden = intAdapter.fromJson(reader)
                    // A null hidden cannot be stored in the Int property, so it throws, passing
                    // both names for the error message.
                    if (hidden == null) throw JsonUtil.unexpectedNull(
                        "hidden",
                        "hidden",
                        reader
                    )
                    mask = mask and 0x0004.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // 0xFFFFFFF8 is -1 with bits 0 to 2 cleared, reached only when save, del and hidden all
        // appeared.
        if (mask == 0xFFFFFFF8.toInt()) {
            return ShelfSyncModel(
                save = save,
                del = del,
                hidden = hidden!!
            )
        }

        val constructor = constructorRef
            ?: ShelfSyncModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                IntArray::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Example: when only hidden is present the mask is 0xFFFFFFFB, so save and del take their
        // Kotlin defaults while hidden uses the value read.
        return constructor.newInstance(save, del, hidden, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ShelfSyncModel?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("save")
        nullableIntArrayAdapter.toJson(writer, value.save)

        writer.name("del")
        nullableIntArrayAdapter.toJson(writer, value.del)

        writer.name("hidden")
        intAdapter.toJson(writer, value.hidden)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShelfSyncModel)"
}
