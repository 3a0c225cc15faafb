/*
 * Converts SelectedRecommendModel to and from a JSON object with the keys type, name, books and
 * recs, handing the two lists to adapters for List of SelectedModel and List of BookModel.
 * fromJson records each key it reads as a cleared bit in a mask. It then calls the constructor
 * directly when all four keys were read; otherwise it uses the cached Kotlin defaults constructor,
 * so missing keys take their declared defaults. toJson writes all four properties under the same
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class SelectedRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectedRecommendModel>() {

    /**
     * Each name's position is its case number and its mask bit in fromJson; "recs" at index 3
     * fills the recommends property and clears 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "name",
        "books",
        "recs"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    private val listOfSelectedModelAdapter: JsonAdapter<List<SelectedModel>> = moshi.adapter(
       newParameterizedType(List::class.java, SelectedModel::class.java),
        emptySet(), "books")


    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        newParameterizedType(List::class.java, BookModel::class.java),
        emptySet(), "recommends")

    @Volatile
    private var constructorRef: Constructor<SelectedRecommendModel>? = null

    override fun fromJson(reader: JsonReader): SelectedRecommendModel {
        // type starts at 0 rather than null because the reflective path passes it to a primitive
        // int parameter. If the key is absent, the mask makes the constructor ignore this value.
        var type: Int? = 0
        var name: String? = null
        var books: List<SelectedModel>?  = null
        var recommends: List<BookModel>?  = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "type",
                        reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "name", "name",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A JSON null for either list throws, while an empty array is accepted and
                    // gives an empty list.
                    books = listOfSelectedModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "books", "books",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {

                    // The JSON key "recs" and the property "recommends" differ, so the error names
                    // both.
                    recommends = listOfBookModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "recommends", "recs",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their whole values are skipped, so extra fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 has only the low four bits clear, so it matches exactly when all four keys
        // were read. For example, an object with only type and books gives -1 and not 0x1 and not
        // 0x4, which is 0xfffffffa, and takes the reflective branch.
        return if (mask0 == 0xfffffff0.toInt()) {
            SelectedRecommendModel(
                type = type as kotlin.Int,
                name = name as kotlin.String,
                books = books as kotlin.collections.List<SelectedModel>,
                recommends = recommends as kotlin.collections.List<BookModel>
            )
        } else {
            // The types name the raw List class because generic element types are erased at
            // runtime. After the four property types come the int mask and the marker type.
            val localConstructor: Constructor<SelectedRecommendModel> = this.constructorRef ?: SelectedRecommendModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, List::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // In the example above, set bits 1 and 3 make name and recommends take their defaults,
            // so the null locals passed for them are not used.
            localConstructor.newInstance(
                type,
                name,
                books,
                recommends,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter,  value: SelectedRecommendModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("books")
        listOfSelectedModelAdapter.toJson(writer, value.books)
        writer.name("recs")
        listOfBookModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }

    /**
     * The capacity of 44 equals the length of the finished string.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SelectedRecommendModel").append(')')
    }
}
