/*
 * Converts NewChapterBatchModel to and from JSON for Moshi. fromJson reads the object's names in
 * any order through the options table, stores each value in a local, and clears one bit of mask0
 * for each field it finds. The final mask chooses between the plain constructor and a cached
 * reflective one that fills defaults for missing fields. toJson writes all six fields in a fixed
 * order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class NewChapterBatchModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewChapterBatchModel>() {

    @Volatile
    private var constructorRef: Constructor<NewChapterBatchModel>? = null

    /**
     * selectName returns the position of the name in this list, so this order must match the when
     * branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id",
        "subscribeCount", "chapter_id", "subscribe_type", "begin_chapter_id", "batch")

    /**
     * Shared by bookId and subscribeType, since both are primitive ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "subscribeCount")

    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
            moshi.adapter(IntArray::class.java, emptySet(), "chapterIds")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "beginChapterId")

    override fun toString(): String = "GeneratedJsonAdapter(NewChapterBatchModel)"

    override fun fromJson(reader: JsonReader): NewChapterBatchModel {
        // These are placeholders only. When a field is absent its mask bit stays set, and the
        // constructor ignores this value and uses the declared default.
        var bookId: Int? = 0
        var subscribeCount: String? = null
        var chapterIds: IntArray? = null
        var subscribeType: Int? = 0
        var beginChapterId: Int? = null
        var batch: Int? = null
        // Bits still set in mask0 mark parameters left to their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means a name not in options. Each known branch rejects or keeps JSON null
            // according to whether the property is nullable, and a repeated name overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookId", "book_id", reader)
                    // Clearing bit 0 records that book_id was present, so the parsed value is kept
                    // instead of the default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    subscribeCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscribeCount", "subscribeCount", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An explicit JSON null is kept and still clears the bit. Present-but-null and
                    // absent both end up null only because the default is also null.
                    chapterIds = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    subscribeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscribeType", "subscribe_type", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    beginChapterId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    batch = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low six bits cleared is -64, meaning all six names were read and the direct
        // constructor can take every value. The casts cannot fail, because each required local was
        // set to a non-null value.
        if (mask0 == -64) {
            return NewChapterBatchModel(
                bookId as Int,
                subscribeCount as String,
                chapterIds,
                subscribeType as Int,
                beginChapterId,
                batch
            )
        } else {
            // The synthetic constructor takes the six parameters, then the int mask and a marker.
            // For example, reading only book_id and chapter_id leaves mask0 at -6, so bits 1, 3, 4
            // and 5 tell it to use defaults for the other four fields.
            val localConstructor: Constructor<NewChapterBatchModel> = this.constructorRef
                ?: NewChapterBatchModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, IntArray::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Absent fields pass their null or 0 placeholders, which are replaced by defaults
            // because their bits are set; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                bookId,
                subscribeCount,
                chapterIds,
                subscribeType,
                beginChapterId,
                batch,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: NewChapterBatchModel?) {
        if (value == null) {
            // A null model cannot be written as an object here, so the adapter fails instead of
            // emitting JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("subscribeCount")
        stringAdapter.toJson(writer, value.subscribeCount)
        writer.name("chapter_id")
        // Null chapter ids, begin_chapter_id and batch are written as JSON null. Whether the name
        // survives in the output depends on the writer's serializeNulls setting.
        nullableIntArrayAdapter.toJson(writer, value.chapterIds)
        writer.name("subscribe_type")
        intAdapter.toJson(writer, value.subscribeType)
        writer.name("begin_chapter_id")
        nullableIntAdapter.toJson(writer, value.beginChapterId)
        writer.name("batch")
        nullableIntAdapter.toJson(writer, value.batch)
        writer.endObject()
    }
}
