/*
 * Maps BookExtensionModel to and from a JSON object with twelve keys. fromJson reads the object
 * once, storing each recognized value in a local and clearing a bit in mask0 for each of the four
 * defaulted properties it sees. After the object closes, the mask picks the path: the primary
 * constructor when all four were present, or else a lazily cached reflective constructor that
 * fills in defaults. The other eight properties must be present and non-null on both paths.
 */
package com.elritix.data.network.model

import strings.BeanStringFormatter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class BookExtensionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookExtensionModel>() {

    /**
     * Positions here are the numbers matched in fromJson's when; reordering the names requires
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bookId", "chapterId", "chapterPosition", "indexPosition", "chapterTitle", "readTime", "favorite", "autoSubscribe", "userId", "isGive", "badgeText", "badgeColor")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "readTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "favorite")

    /**
     * Boxed Int adapter, so userId can be read and written as null, unlike intAdapter, which backs
     * the four required int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "userId")

    /**
     * Filled on the first fromJson that lacks a defaulted key and reused afterwards; a race on
     * first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BookExtensionModel>? = null

    override fun toString(): String = BeanStringFormatter.formatGenerated(40, "GeneratedJsonAdapter(BookExtensionModel)", "toString(...)")

    override fun fromJson(reader: JsonReader): BookExtensionModel {
        reader.beginObject()
        // All bits start set; bits 8 to 11 are cleared for userId, isGive, badgeText and
        // badgeColor, matching those parameters' positions in the constructor.
        var mask0 = -1
        var bookId: Int? = null
        var chapterId: Int? = null
        var chapterPosition: Int? = null
        var indexPosition: Int? = null
        var chapterTitle: String? = null
        var readTime: Long? = null
        var favorite: Boolean? = null
        var autoSubscribe: Boolean? = null
        var userId: Int? = null
        // Starts as false rather than null; when isGive is absent, the set bit 9 makes the
        // constructor apply its own default, so this value is not used.
        var isGive: Boolean? = false
        var badgeText: String? = null
        var badgeColor: String? = null
        // Unknown keys are skipped, and a key repeated in the object overwrites the earlier value
        // and clears the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required keys 0 to 7 touch no mask bit: a JSON null throws here, while an absent
                // key is caught later by missingProperty.
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw JsonUtil.unexpectedNull("bookId", "bookId", reader)
                    }
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw JsonUtil.unexpectedNull("chapterId", "chapterId", reader)
                    }
                }
                2 -> {
                    chapterPosition = intAdapter.fromJson(reader)
                    if (chapterPosition == null) {
                        throw JsonUtil.unexpectedNull("chapterPosition", "chapterPosition", reader)
                    }
                }
                3 -> {
                    indexPosition = intAdapter.fromJson(reader)
                    if (indexPosition == null) {
                        throw JsonUtil.unexpectedNull("indexPosition", "indexPosition", reader)
                    }
                }
                4 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                    if (chapterTitle == null) {
                        throw JsonUtil.unexpectedNull("chapterTitle", "chapterTitle", reader)
                    }
                }
                5 -> {
                    readTime = longAdapter.fromJson(reader)
                    if (readTime == null) {
                        throw JsonUtil.unexpectedNull("readTime", "readTime", reader)
                    }
                }
                6 -> {
                    favorite = booleanAdapter.fromJson(reader)
                    if (favorite == null) {
                        throw JsonUtil.unexpectedNull("favorite", "favorite", reader)
                    }
                }
                7 -> {
                    autoSubscribe = booleanAdapter.fromJson(reader)
                    if (autoSubscribe == null) {
                        throw JsonUtil.unexpectedNull("autoSubscribe", "autoSubscribe", reader)
                    }
                }
                // No null check: an explicit null sets userId to null and still clears bit 8,
                // whereas an absent key leaves bit 8 set so the constructor default of 0 applies.
                8 -> {
                    userId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isGive = booleanAdapter.fromJson(reader)
                    if (isGive == null) {
                        throw JsonUtil.unexpectedNull("isGive", "isGive", reader)
                    }
                    // The bit is cleared only after the null check, so a cleared bit means a
                    // non-null value; the isGive!! and as String casts on the direct path rely on
                    // this.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw JsonUtil.unexpectedNull("badgeText", "badgeText", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                    if (badgeColor == null) {
                        throw JsonUtil.unexpectedNull("badgeColor", "badgeColor", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff0ff is -1 with bits 8 to 11 cleared. Example: a payload with every key except
        // badgeColor ends at 0xfffff8ff, so it fails this test and the reflective path gives
        // badgeColor its default empty string.
        if (mask0 == 0xfffff0ff.toInt()) {
            // Required arguments are checked in declaration order, so the first absent one is the
            // one reported.
            return BookExtensionModel(
                bookId = bookId ?: throw JsonUtil.missingProperty("bookId", "bookId", reader),
                chapterId = chapterId ?: throw JsonUtil.missingProperty("chapterId", "chapterId", reader),
                chapterPosition = chapterPosition ?: throw JsonUtil.missingProperty("chapterPosition", "chapterPosition", reader),
                indexPosition = indexPosition ?: throw JsonUtil.missingProperty("indexPosition", "indexPosition", reader),
                chapterTitle = chapterTitle ?: throw JsonUtil.missingProperty("chapterTitle", "chapterTitle", reader),
                readTime = readTime ?: throw JsonUtil.missingProperty("readTime", "readTime", reader),
                favorite = favorite ?: throw JsonUtil.missingProperty("favorite", "favorite", reader),
                autoSubscribe = autoSubscribe ?: throw JsonUtil.missingProperty("autoSubscribe", "autoSubscribe", reader),
                userId = userId,
                isGive = isGive!!,
                badgeText = badgeText as String,
                badgeColor = badgeColor as String
            )
        } else {
            // Kotlin's synthetic defaults constructor: the twelve property types, then one Int
            // mask, then the marker; userId stays a boxed Integer to match its nullable
            // declaration.
            val localConstructor: Constructor<BookExtensionModel> = this.constructorRef ?:
                    BookExtensionModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Locals for absent defaulted keys are null here (or false for isGive); the set mask
            // bits tell the constructor to ignore them.
            return localConstructor.newInstance(
                bookId ?: throw JsonUtil.missingProperty("bookId", "bookId", reader),
                chapterId ?: throw JsonUtil.missingProperty("chapterId", "chapterId", reader),
                chapterPosition ?: throw JsonUtil.missingProperty("chapterPosition", "chapterPosition", reader),
                indexPosition ?: throw JsonUtil.missingProperty("indexPosition", "indexPosition", reader),
                chapterTitle ?: throw JsonUtil.missingProperty("chapterTitle", "chapterTitle", reader),
                readTime ?: throw JsonUtil.missingProperty("readTime", "readTime", reader),
                favorite ?: throw JsonUtil.missingProperty("favorite", "favorite", reader),
                autoSubscribe ?: throw JsonUtil.missingProperty("autoSubscribe", "autoSubscribe", reader),
                userId,
                isGive,
                badgeText,
                badgeColor,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookExtensionModel?) {
        // Null values throw; wrap this adapter in nullSafe() to write nullable BookExtensionModel
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in a fixed order, including the defaulted ones, so reading this
        // output back takes the direct constructor path.
        writer.beginObject()
        writer.name("bookId")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapterId")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("chapterPosition")
        intAdapter.toJson(writer, value.chapterPosition)
        writer.name("indexPosition")
        intAdapter.toJson(writer, value.indexPosition)
        writer.name("chapterTitle")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("readTime")
        longAdapter.toJson(writer, value.readTime)
        writer.name("favorite")
        booleanAdapter.toJson(writer, value.favorite)
        writer.name("autoSubscribe")
        booleanAdapter.toJson(writer, value.autoSubscribe)
        writer.name("userId")
        nullableIntAdapter.toJson(writer, value.userId)
        writer.name("isGive")
        booleanAdapter.toJson(writer, value.isGive)
        writer.name("badgeText")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badgeColor")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.endObject()
    }
}
