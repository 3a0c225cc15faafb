/*
 * Converts between JSON objects and EndPageChapterContentModel, the element type of the book
 * adapter's chapters list. fromJson maps chapter_id, chapter_title and content to the three
 * constructor arguments, rejects explicit nulls and tracks which keys arrived in a bit mask.
 * Absent keys take the model's defaults through a cached default-argument constructor, and toJson
 * writes the same three keys back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class EndPageChapterContentModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndPageChapterContentModel>() {

    /**
     * Order fixes both the selectName index and the mask bit: chapter_id is 0, chapter_title 1 and
     * content 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_id", "chapter_title", "content"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")


    /**
     * Works the same way as the book adapter's cache: it is filled the first time a chapter object
     * lacks one of the keys.
     */
    @Volatile
    private var constructorRef: Constructor<EndPageChapterContentModel>? = null

    override fun fromJson(reader: JsonReader): EndPageChapterContentModel {
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        // Starts with all bits set; each recognised key clears its own bit, so a mask of
        // 0xfffffff8 means all three keys arrived.
        var mask = -0x1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonUtil.unexpectedNull("id", "chapter_id", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonUtil.unexpectedNull("title", "chapter_title", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw JsonUtil.unexpectedNull("content", "content", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }

            }
        }
        reader.endObject()
        // Example: an object with only chapter_id leaves bits 1 and 2 set, so the mask is
        // 0xfffffffe. Title and content then take their defaults through the reflective path.
        return if (0xfffffff8.toInt() == mask) {
            // All parameters with defaults are set, invoke the constructor directly
            EndPageChapterContentModel(
                id as Int,
                title as String,
                content as String
            )
        } else {
            // Missing values take their defaults through the synthetic constructor and the mask
            val localConstructor = this.constructorRef ?: EndPageChapterContentModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // The lookup signature is int, String, String, then the Int mask and the marker
                // class. It must change whenever the model's constructor changes.
                this.constructorRef = it
            }
            localConstructor.newInstance(
                id,
                title,
                content,
                mask,
                null
            )
        }
    }

    /**
     * Throws on a null model; otherwise writes the three keys in options order, so the output
     * reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: EndPageChapterContentModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * 48 is the exact result length: 21 prefix characters, 26 for the model name and one
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(48).apply {
        append("GeneratedJsonAdapter(")
        append("EndPageChapterContentModel")
        append(')')
    }.toString()


}
