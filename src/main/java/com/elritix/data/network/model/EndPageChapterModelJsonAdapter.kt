/*
 * Converts EndPageChapterModel to and from JSON objects keyed chapter_id, chapter_title and
 * content. While reading, a bit mask records which keys were seen, and unknown keys are skipped.
 * When all three keys are present the ordinary constructor runs. Otherwise Kotlin's defaults
 * constructor is looked up by reflection, cached in constructorRef and passed the mask, so absent
 * fields keep their declared defaults. Writing emits all three keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class EndPageChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<EndPageChapterModel>() {
    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title", "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "chapter_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chapter_title")

    @Volatile
    private var constructorRef: Constructor<EndPageChapterModel>? = null

    override fun fromJson(reader: JsonReader): EndPageChapterModel {
        var chapterId: Int? = 0
        var chapterTitle: String? = null
        var content: String? = null
        // Bits 0, 1 and 2 start set and are cleared as chapter_id, chapter_title and content are
        // read; a bit still set tells the defaults constructor to use that parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of taking the default; only an
                    // absent key leaves the default in place.
                    chapterId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("chapter_id", "chapter_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    chapterTitle = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("chapter_title", "chapter_title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("content", "content", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, meaning every field was read. For example, if
        // only chapter_id is sent, the mask is -2, so the title and content fall back to empty
        // strings.
        return if (mask == -8) {
            EndPageChapterModel(
                chapterId = chapterId as Int,
                chapterTitle = chapterTitle as String,
                content = content as String,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that fills in defaults by mask
            val localConstructor: Constructor<EndPageChapterModel> = this.constructorRef
                ?: EndPageChapterModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(chapterId, chapterTitle, content, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EndPageChapterModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EndPageChapterModel)"
}
