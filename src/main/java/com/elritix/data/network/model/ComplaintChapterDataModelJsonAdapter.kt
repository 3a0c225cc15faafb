/*
 * Converts the three-key JSON object to and from ComplaintChapterDataModel. Each key that is read
 * clears one bit of a mask. After a full read the adapter calls the constructor directly; after a
 * partial read it uses Kotlin's default-argument constructor, which it finds by reflection and
 * caches.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST")
class ComplaintChapterDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintChapterDataModel>() {

    companion object {
        /**
         * Indices 0, 1 and 2 select the branches in fromJson, and the JSON key is_shield lands in
         * the Int property shield.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("number", "is_shield", "status")
    }

    @Volatile
    private var constructorRef: Constructor<ComplaintChapterDataModel>? = null

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "number")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ComplaintChapterDataModel {
        var number = 0
        var shield = 0
        var status = false
        // Each set bit marks a property that was not read; the default constructor fills those in.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    shield = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shield", "is_shield", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bits 0 to 2 are used, so a full read leaves 0xfffffff8. If status is missing, bit
        // 0x4 stays set, mask0 is 0xfffffffc and the reflective path runs.
        if (mask0 == 0xfffffff8.toInt()) {
            return ComplaintChapterDataModel(
                    number,
                    shield,
                    status
            )
        } else {
            // The signature is the three property types, then the Int mask and the marker type of
            // Kotlin's default-argument constructor; it is stored after first use.
            val localConstructor: Constructor<ComplaintChapterDataModel> = this.constructorRef
                    ?: ComplaintChapterDataModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // For any bit still set, the placeholder passed here, such as status false, is ignored
            // in favour of the default.
            return localConstructor.newInstance(number, shield, status, mask0, null)
        }
    }

    /**
     * Always writes all three keys; a null model throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ComplaintChapterDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value.number)
        writer.name("is_shield")
        intAdapter.toJson(writer, value.shield)
        writer.name("status")
        booleanAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ComplaintChapterDataModel)"
    }
}
