/*
 * Converts between a JSON object and BannerModel. Four string keys share one String adapter and
 * book_id uses an Int adapter; a null value for any key throws. fromJson clears one mask bit per
 * key it reads and uses the plain constructor only when all five keys appeared; otherwise it
 * builds the object through the cached defaults constructor, passing the mask. toJson writes all
 * five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class BannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerModel>() {
    /**
     * The index of each name here selects the matching when branch (0 to 4) in fromJson, so order
     * matters.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("cover", "type", "book_id", "url", "desc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cover")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "bookId")

    @Volatile
    private var constructorRef: Constructor<BannerModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BannerModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BannerModel {
        // The strings start as null and bookId as 0, but the casts in the all-present branch are
        // reached only after each key was read and null-checked.
        var cover: String? = null
        var type: String? = null
        var bookId: Int? = 0
        var url: String? = null
        var desc: String? = null
        // Bits 0 to 4 track cover, type, book_id, url and desc; a set bit means that key was
        // absent.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cover = stringAdapter.fromJson(reader)
                    // JSON null is an error here, not a request for the empty-string default.
                    if (cover == null) {
                        throw JsonUtil.unexpectedNull("cover", "cover", reader)
                    }
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw JsonUtil.unexpectedNull("bookId",
                                "book_id", reader)
                    }
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw JsonUtil.unexpectedNull("url",
                                "url", reader)
                    }
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw JsonUtil.unexpectedNull("desc",
                                "desc", reader)
                    }
                    mask = mask and 0x00000010.inv()
                }
                -1 -> {
                    // Keys outside options are skipped, along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xffffffe0 means the low five bits are all clear. For example, JSON with only book_id
        // leaves the mask at 0xfffffffb, so the reflective constructor fills in the other four
        // defaults.
        return if (mask == 0xffffffe0.toInt()) {
            // All parameters
            BannerModel(
                    cover = cover as String,
                    type = type as String,
                    bookId = bookId as Int,
                    url = url as String,
                    desc = desc as String
            )
        } else {
            // The parameter list is String, String, Int, String, String, then the Int mask and the
            // marker, matching the argument order of newInstance below.
            val localConstructor: Constructor<BannerModel> = this.constructorRef ?:
            BannerModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    cover,
                    type,
                    bookId,
                    url,
                    desc,
                    mask,
                    null
            )
        }
    }

    /**
     * Throws on null unless the adapter is wrapped with nullSafe(); fields are written in
     * declaration order.
     */
    override fun toJson(writer: JsonWriter, value: BannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }
}
