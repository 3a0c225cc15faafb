/*
 * Maps JSON objects carrying is_new_book and new_book_limit_time to CheckNewBookModel and back
 * with Moshi. Unknown keys are skipped and null values throw. A two-bit mask decides whether the
 * model is built directly or through a cached reflective constructor that fills absent properties
 * with their defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class CheckNewBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckNewBookModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("is_new_book", "new_book_limit_time")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isNewBook")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "time")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CheckNewBookModel>? = null

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        var isNewBook: Boolean? = false
        var time: Int? = 0
        reader.beginObject()
        // Bit 0 tracks is_new_book and bit 1 tracks new_book_limit_time; a bit still set means the
        // key was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isNewBook = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "isNewBook",
                        "is_new_book",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    time = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "time",
                        "new_book_limit_time",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both keys present gives 0xfffffffc. With only is_new_book, the mask stays 0xfffffffe, so
        // the reflective path builds the model with time taking its default of 0.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CheckNewBookModel(
                isNewBook = isNewBook!!,
                time = time!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CheckNewBookModel> = this.constructorRef ?:
            CheckNewBookModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes both values, the mask and a null marker, matching the Boolean, Int, Int and
            // marker parameters looked up above.
            localConstructor.newInstance(
                isNewBook,
                time,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckNewBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both properties are always written, so the output carries default values explicitly.
        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("new_book_limit_time")
        intAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckNewBookModel)"
}
