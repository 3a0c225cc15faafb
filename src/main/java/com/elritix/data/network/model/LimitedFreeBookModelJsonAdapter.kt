/*
 * Maps LimitedFreeBookModel to and from a JSON object with nine snake_case keys. fromJson walks
 * the object once, sends each recognised key by its options index to a typed local, clears that
 * field's mask bit and skips unknown keys. After the object closes, the mask chooses between the
 * direct constructor and a cached reflective one that fills in defaults. Three shared delegate
 * adapters handle ints, strings and the nullable cover, and toJson writes all nine keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

internal class LimitedFreeBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LimitedFreeBookModel>() {

    /**
     * The index order here must match the when branches and the mask bit positions, because index
     * i clears bit 1 shl i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "limit_time", "book_name", "book_cover", "subclass_name", "section_id", "book_words", "book_status", "book_intro")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    @Volatile
    private var constructorRef: Constructor<LimitedFreeBookModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LimitedFreeBookModel)"

    override fun fromJson(reader: JsonReader): LimitedFreeBookModel {

        // Ints start at 0 and strings at null only as placeholders. While a field's bit is still
        // set, the reflective constructor substitutes that field's declared default.
        var id: Int? = 0
        var limitTime: Int? = 0
        var name: String? = null
        var cover: ImageModel? = null
        var subcategory: String? = null
        var sectionId: Int? = 0
        var wordCount: Int? = 0
        var status: Int? = 0
        var intro: String? = null
        // Bit i tracks options index i for every field except cover, whose bit 3 is never cleared.
        // A set bit means the field was not read, and a repeated key simply overwrites the earlier
        // value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("id", "book_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    limitTime = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("limitTime", "limit_time", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("name", "book_name", reader)
                    mask = mask and 4.inv()
                }
                // There is no null check and no mask bit here, because cover has no default. An
                // absent or null book_cover leaves it null.
                3 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                }
                4 -> {
                    subcategory = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("subcategory", "subclass_name", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    sectionId = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("sectionId", "section_id", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    wordCount = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("wordCount", "book_words", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("status", "book_status", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    intro = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("intro", "book_intro", reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()

        // Every field with a default value was present.
        if (mask == -504) {
            // The casts hold because each cleared bit guarantees that a non-null value was
            // assigned.
            return LimitedFreeBookModel(
                    id = id as Int,
                    limitTime = limitTime as Int,
                    name = name as String,
                    cover = cover,
                    subcategory = subcategory as String,
                    sectionId = sectionId as Int,
                    wordCount = wordCount as Int,
                    status = status as Int,
                    intro = intro as String
                )
        }

        // The parameter types mirror the nine properties in declaration order, followed by an int
        // mask and the marker type. A mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        return (constructorRef ?: LimitedFreeBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, ImageModel::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it })
            .newInstance(id, limitTime, name, cover, subcategory, sectionId, wordCount, status, intro, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: LimitedFreeBookModel?) {
        // A null model is rejected, and writing null requires the nullSafe wrapper named in the
        // message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.id)
        writer.name("limit_time")
        intAdapter.toJson(writer, value.limitTime)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_cover")
        // cover may be null and is written through the nullable adapter.
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subcategory)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.endObject()
    }
}
