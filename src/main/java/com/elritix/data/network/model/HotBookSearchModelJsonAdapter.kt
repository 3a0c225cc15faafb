/*
 * Reads and writes HotBookSearchModel JSON through Moshi, delegating the book list and the pos_id
 * integer to adapters obtained at construction. Both properties are required: a JSON null and a
 * missing key each raise an error, and unknown keys are skipped. Because no property has a
 * default, no mask or reflection is needed and the constructor is called directly.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil

class HotBookSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<HotBookSearchModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("books", "pos_id")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter<List<BookModel>>(
            i_2.o(List::class.java, BookModel::class.java),
            emptySet(), "books"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "posId")

    override fun fromJson(reader: JsonReader): HotBookSearchModel {
        var books: List<BookModel>? = null
        // Declared as a nullable Int rather than starting at 0, so that an absent pos_id can be
        // told apart from a real 0.
        var posId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "books", "books",
                        reader
                    )
                }
                1 -> {
                    posId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "posId", "pos_id",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()

        // These checks run only after the whole object has been consumed, so a missing key is
        // reported at the end. books is checked before posId, so if both are missing, the books
        // error is the one thrown.
        return HotBookSearchModel(
            books ?: throw JsonUtil.missingProperty("books", "books", reader),
            posId ?: throw JsonUtil.missingProperty("posId", "pos_id", reader)
        )
    }

    /**
     * Writes both keys in a fixed order: books, then pos_id.
     */
    override fun toJson(writer: JsonWriter, value_: HotBookSearchModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("HotBookSearchModel").append(')')
        }
}
