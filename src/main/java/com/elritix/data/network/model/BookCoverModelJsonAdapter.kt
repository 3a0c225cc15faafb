/*
 * Reads and writes BookCoverModel as a JSON object holding one string key, "vert". fromJson notes
 * in a bitmask whether "vert" appeared, then builds the model with its plain constructor or, if
 * the key was absent, through a cached reflective constructor that supplies the default.
 */
package com.elritix.data.network.model

import strings.BeanStringFormatter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class BookCoverModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookCoverModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vert")

    /**
     * Looked up on the first object lacking "vert" and reused afterwards; a race on first use only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookCoverModel>? = null

    override fun toString(): String = BeanStringFormatter.formatGenerated(36, "GeneratedJsonAdapter(BookCoverModel)", "toString(...)")

    override fun fromJson(reader: JsonReader): BookCoverModel {
        reader.beginObject()
        var mask0 = -1
        var vert: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vert = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws; only an absent key leads to the default.
                    if (vert == null) {
                        throw JsonUtil.unexpectedNull("vert", "vert", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"vert":"x"} clears bit 0 of -1, giving 0xfffffffe and the plain constructor;
        // {} leaves mask0 at -1 and takes the reflective branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return BookCoverModel(
                vert = vert as String
            )
        } else {
            val localConstructor: Constructor<BookCoverModel> = this.constructorRef ?:
                    BookCoverModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The still-set bit 0 makes the constructor ignore the null vert and use its own
            // default.
            return localConstructor.newInstance(
                vert,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookCoverModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.endObject()
    }
}
