/*
 * Converts ReadLogModel to and from a JSON object with Moshi, using one int and one string
 * delegate adapter. fromJson reads the object once, matching each key against the options table
 * into nullable locals, then builds the model with defaults for keys never seen. toJson writes all
 * five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class ReadLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogModel>() {
    /**
     * selectName returns a name's position in this list, so book_id is 0 and readtime is 4;
     * reordering it without renumbering the branches below would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "chapter_id",
            "chapter_title", "position", "readtime")

    /**
     * One int adapter is shared by all four Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "chapterTitle")

    override fun fromJson(reader: JsonReader): ReadLogModel {
        var bookId: Int? = null

        var chapterId: Int? = null

        var chapterTitle: String? = null

        var position: Int? = null

        var readTime: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a known key throws a JsonDataException naming the
                // property and the key instead of using the default; a repeated key overwrites the
                // earlier value.
                0 -> bookId = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("bookId",
                        "book_id", reader)

                1 -> chapterId = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("chapterId",
                        "chapter_id", reader)

                2 -> chapterTitle = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("chapterTitle", "chapter_title", reader)

                3 -> position = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("position",
                        "position", reader)

                4 -> readTime = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("readTime",
                        "readtime", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole so the reader stays aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so {"book_id": 5} yields bookId 5,
        // chapterTitle "" and the other ints 0; these fallbacks repeat the constructor defaults
        // and must change with them.
        return ReadLogModel(
                bookId = bookId ?: 0,
                chapterId = chapterId ?: 0,
                chapterTitle = chapterTitle ?: "",
                position = position ?: 0,
                readTime = readTime ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: ReadLogModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        this.intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        this.intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        this.stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("position")
        this.intAdapter.toJson(writer, value.position)
        writer.name("readtime")
        this.intAdapter.toJson(writer, value.readTime)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length: 21 characters of "GeneratedJsonAdapter(", 12 of
     * "ReadLogModel" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ReadLogModel").append(')')
    }
}
