/*
 * Converts a chapter-content JSON object with the keys chapter_id, chapter_note and
 * chapter_content to a ChapterContentModel and back. fromJson records each key it reads in a bit
 * mask. It calls the plain constructor when all three keys were present, and otherwise uses a
 * reflectively found defaults constructor cached in constructorRef. toJson always writes all three
 * keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import rd.JsonUtil.unexpectedNull
import java.lang.reflect.Constructor

class ChapterContentModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterContentModel>() {

    /**
     * The order of these names sets the index that selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter_id", "chapter_note", "chapter_content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "note"
    )

    /**
     * Caches the reflective lookup; if two threads race, each one only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterContentModel>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ChapterContentModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ChapterContentModel {
        var id = 0
        // Starts with every bit set, and each key read clears its own bit (0x1 id, 0x2 note, 0x4
        // content), so a bit still set marks a missing field.
        var mask1 = -1
        var note: String? = null
        var content: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "chapter_id", reader)
                    mask1 = mask1 and 0x00000001.inv()
                }
                1 -> {
                    note = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("note", "chapter_note", reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("content", "chapter_content", reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 means all three low bits were cleared, so every value was read non-null and
        // the casts hold; a body with only chapter_id leaves mask1 at 0xfffffffe and takes the
        // else branch.
        return if (mask1 == 0xfffffff8.toInt()) {
            ChapterContentModel(
                id = id,
                note = note as String,
                content = content as String
            )
        } else {
            val localConstructor: Constructor<ChapterContentModel> =
                constructorRef
                    ?: ChapterContentModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }

            // In Kotlin's defaults constructor, each bit still set in mask1 makes that parameter
            // take its default, so the null passed for an absent value is ignored.
            localConstructor.newInstance(
                id,
                note,
                content,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterContentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.id)
        writer.name("chapter_note")
        stringAdapter.toJson(writer, value.note)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
