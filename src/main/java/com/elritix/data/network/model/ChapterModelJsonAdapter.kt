/*
 * Reads and writes ChapterModel as a JSON object with the nine keys listed in options. fromJson
 * walks the object once, stores each recognised value in a local, clears that key's bit in mask0
 * and skips unknown keys. Afterwards it uses the ordinary constructor if all nine bits were
 * cleared, and otherwise Kotlin's default-argument constructor, found by reflection on the first
 * incomplete object and cached in constructorRef. toJson emits all nine keys in the order of
 * options. One Int adapter serves eight properties and a String adapter serves title.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterModel>() {
    /**
     * Index i in this list is the value selectName returns, the when branch that runs and the bit
     * of mask0 that is cleared; these must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("chapter_id", "book_id", "chapter_title", "chapter_vip",
                "chapter_code", "chapter_sequence", "chapter_words","chapter_pubtime","chapter_price")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Looked up lazily and reused; volatile so threads see a stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterModel>? = null

    override fun fromJson(reader: JsonReader): ChapterModel {
        var id: Int? = 0
        var bookId: Int? = 0
        var title: String? = null
        var vip: Int? = 0
        var code: Int? = 0
        var sequence: Int? = 0
        var wordCount: Int? = 0
        var pubTime: Int? = 0
        var price: Int? = 0
        // One bit per property; a cleared bit means the value was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a duplicated key reaches its branch again, so its
            // last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws through Util.unexpectedNull, naming both the property and
                    // the JSON key, instead of falling back to the default.
                    id = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "chapter_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "chapter_title", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    vip = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vip", "chapter_vip", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    code = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "chapter_code", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    sequence = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sequence", "chapter_sequence", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    wordCount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("wordCount", "chapter_words", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    pubTime = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pubTime", "chapter_pubtime", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    price = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("price", "chapter_price", reader)
                    // Bit 8 is the highest bit used, so clearing all nine bits leaves 0xfffffe00.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a chapter without chapter_price clears bits 0 to 7, giving 0xffffff00; bit 8
        // stays set, so the comparison fails and the default-argument constructor gives price its
        // declared default of 0.
        if (mask0 == 0xfffffe00.toInt()) {
            // All properties were present, call the constructor directly.
            return ChapterModel(
                    id as Int, bookId as Int, title as String, vip as Int, code as Int,
                    sequence as Int, wordCount as Int, pubTime as Int, price as Int)
        } else {
            // Let the synthetic constructor fill in the defaults of the missing properties.
            val localConstructor: Constructor<ChapterModel> = this.constructorRef
                    ?: ChapterModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // title may still be null here; when its bit is set, the constructor replaces it with
            // the empty-string default.
            return localConstructor.newInstance(
                    id, bookId, title, vip, code,
                    sequence, wordCount, pubTime, price, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so reading this output back always takes
        // the direct-constructor path.
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.title)
        writer.name("chapter_vip")
        intAdapter.toJson(writer, value.vip)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value.code)
        writer.name("chapter_sequence")
        intAdapter.toJson(writer, value.sequence)
        writer.name("chapter_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("chapter_pubtime")
        intAdapter.toJson(writer,value.pubTime)
        writer.name("chapter_price")
        intAdapter.toJson(writer,value.price)
        writer.endObject()
    }

    /**
     * 34 is 21 for the prefix, 12 for ChapterModel and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChapterModel").append(')')
    }
}
