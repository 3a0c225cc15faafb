/*
 * Converts a chapter JSON object with eight keys to a ChapterDetailModel and back. prev_chapter
 * and next_chapter hold chapter objects of the same shape, which a nested adapter for this type
 * handles, so chapters nest as deep as the input goes. fromJson tracks the keys it reads in a bit
 * mask. It builds through the plain constructor only when all eight keys were present, and
 * otherwise through a cached defaults constructor so that missing keys take the data class
 * defaults. toJson writes all eight keys every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import rd.JsonUtil.unexpectedNull
import java.lang.reflect.Constructor

class ChapterDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDetailModel>() {

    /**
     * A key's position in this list is the index selectName returns, which matches when branches 0
     * to 7.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "name", "vip", "prev_chapter", "next_chapter",
            "content", "hash", "chapter_code"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    /**
     * An adapter for this same type, used for the previous and next links; unlike the other
     * fields, a JSON null here is kept rather than rejected.
     */
    private val nullableChapterDetailModelAdapter: JsonAdapter<ChapterDetailModel?> =
        moshi.adapter(
            ChapterDetailModel::class.java,
            emptySet(), "prevChapter"
        )

    /**
     * Filled on first use; a race between threads only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterDetailModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ChapterDetailModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ChapterDetailModel {
        var id = 0
        var name: String? = null
        var vip = 0
        // Bit i is cleared when the key at options index i is read (0x01 id through 0x80
        // chapter_code); any bit still set marks a field that takes its default.
        var mask1 = -1
        var prevChapter: ChapterDetailModel? = null
        var nextChapter: ChapterDetailModel? = null
        var content: String? = null
        var hash = 0
        var chapterCode = 0

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                    mask1 = mask1 and 0x00000001.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("name", "name", reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("vip", "vip", reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                3 -> {
                    // No unexpectedNull check is made here, and the bit is still cleared, so an
                    // explicit JSON null is used as the value.
                    prevChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                4 -> {
                    nextChapter = nullableChapterDetailModelAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000010.inv()
                }
                5 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("content", "content", reader)
                    mask1 = mask1 and 0x00000020.inv()
                }
                6 -> {
                    hash = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("hash", "hash", reader)
                    mask1 = mask1 and 0x00000040.inv()
                }
                7 -> {
                    chapterCode = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("chapterCode", "chapter_code", reader)
                    mask1 = mask1 and 0x00000080.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xffffff00 means all eight low bits were cleared. A body with only id and name leaves
        // mask1 at 0xfffffffc, so vip, prevChapter, nextChapter, content, hash and chapterCode get
        // 0, null, null, "", 0 and 0.
        return if (mask1 == 0xffffff00.toInt()) {
            ChapterDetailModel(
                id = id,
                name = name as String,
                vip = vip,
                prevChapter = prevChapter,
                nextChapter = nextChapter,
                content = content as String,
                hash = hash,
                chapterCode = chapterCode
            )
        } else {
            // The parameter types must match the defaults constructor exactly: the eight fields in
            // declaration order, then one int for the mask, then the marker.
            val localConstructor: Constructor<ChapterDetailModel> =
                constructorRef
                    ?: ChapterDetailModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        ChapterDetailModel::class.java,
                        ChapterDetailModel::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }

            localConstructor.newInstance(
                id,
                name,
                vip,
                prevChapter,
                nextChapter,
                content,
                hash,
                chapterCode,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("prev_chapter")
        // The null link is handed to the nested adapter and not skipped, so the prev_chapter key
        // is always written.
        nullableChapterDetailModelAdapter.toJson(writer, value.prevChapter)
        writer.name("next_chapter")
        nullableChapterDetailModelAdapter.toJson(writer, value.nextChapter)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("hash")
        intAdapter.toJson(writer, value.hash)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.chapterCode)
        writer.endObject()
    }
}
