/*
 * Converts between JSON objects and EndPageUiDataModel with Moshi, handing each value to a child
 * adapter for ints, strings, an ImageModel or a list of EndPageChapterModel. Reading walks the
 * object once and matches each key against a fixed name table. It stores the value in a local and
 * clears that key's bit in a mask. When all nineteen keys were seen it calls the primary
 * constructor; otherwise it calls the Kotlin defaults constructor, which is found by reflection
 * and cached, so absent properties get their declared defaults. Writing always emits all nineteen
 * keys, in the same order as the name table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import rd.JsonUtil

/**
 * Needs a Moshi instance that can supply adapters for Int, String, ImageModel and
 * List<EndPageChapterModel>; all four are resolved once, when this adapter is created, and reused
 * for every read and write.
 */
class EndPageUiDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<EndPageUiDataModel>() {
    @Volatile
    private var constructorRef: Constructor<EndPageUiDataModel>? = null

    /**
     * The position of a name in this table is what selectName returns, and position i matches
     * when-branch i and mask bit 1 shl i. Reordering or inserting names means renumbering branches
     * and bits together; for example "num" sits at index 5 and clears bit 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "author_name",
        "book_status",
        "section_id",
        "num",
        "book_label",
        "book_words",
        "book_intro",
        "book_short_intro",
        "class_name",
        "subclass_name",
        "total_rows",
        "book_cover",
        "read_num",
        "badge_text",
        "recommend_text",
        "continue_chapter_id",
        "chapters",
    )

    /**
     * The last argument is a field name that Moshi uses in error messages. This int adapter and
     * the string adapter below serve every field of their type, so only the first such field's
     * name is passed.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "book_id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "book_name")

    /**
     * This is the only adapter whose null result is accepted, because book_cover may be JSON null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "book_cover")

    /**
     * Built from a parameterized List type so that each element object is read and written through
     * the EndPageChapterModel adapter.
     */
    private val listOfEndPageChapterModelAdapter: JsonAdapter<List<EndPageChapterModel>?> =
        moshi.adapter<List<EndPageChapterModel>?>(
            Types.newParameterizedType(
                List::class.java,
                EndPageChapterModel::class.java
            ), emptySet(), "chapters"
        )

    override fun fromJson(reader: JsonReader): EndPageUiDataModel {
        // Int locals start at 0 rather than null because the defaults constructor takes primitive
        // ints. An absent int still needs a non-null placeholder to unbox, and the constructor
        // ignores that placeholder while its mask bit is set.
        var bookId: Int? = 0
        // Absent strings, the cover and the chapters stay null; such nulls reach only the defaults
        // constructor, in positions whose bit is still set.
        var bookName: String? = null
        var authorName: String? = null
        var bookStatus: Int? = 0
        var sectionId: Int? = 0
        var num: Int? = 0
        var bookLabel: String? = null
        var bookWords: Int? = 0
        var bookIntro: String? = null
        var bookShortIntro: String? = null
        var className: String? = null
        var subclassName: String? = null
        var totalRows: Int? = 0
        var bookCover: ImageModel? = null
        var readNum: Int? = 0
        var badgeText: String? = null
        var recommendText: String? = null
        var continueChapterId: Int? = 0
        var chapters: List<EndPageChapterModel>? = null
        // A cleared bit marks a property that was present in the JSON; the rest take their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. A key seen twice is read twice: the
            // later value wins and its bit is simply cleared again.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed and dropped, so
                    // JSON with extra keys still parses.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required field throws here. That differs from a
                    // missing key, which keeps the bit set and leads to the default value.
                    bookId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "book_id",
                        "book_id",
                        reader
                    )
                    // The bit is cleared only after a non-null value was read, so a field whose
                    // read throws never counts as present.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("book_name", "book_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    authorName = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("author_name", "author_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    bookStatus = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("book_status", "book_status", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    sectionId = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("section_id", "section_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    num =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("num", "num", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    bookLabel = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("book_label", "book_label", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    bookWords = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("book_words", "book_words", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    bookIntro = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("book_intro", "book_intro", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    bookShortIntro = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("book_short_intro", "book_short_intro", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    className = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("class_name", "class_name", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    subclassName = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("subclass_name", "subclass_name", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    totalRows = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("total_rows", "total_rows", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    // An explicit null is kept as null and still clears bit 0x2000, so the
                    // constructor does not substitute the default; only a missing key does that.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    readNum = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("read_num", "read_num", reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    badgeText = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("badge_text", "badge_text", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    recommendText = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("recommend_text", "recommend_text", reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    continueChapterId = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "continue_chapter_id",
                            "continue_chapter_id",
                            reader
                        )
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    chapters = listOfEndPageChapterModelAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("chapters", "chapters", reader)
                    // 0x40000 is 1 shl 18, the highest of the nineteen bits that the final check
                    // expects to be cleared.
                    mask0 = mask0 and 0x40000.inv()
                }
            }
        }
        // endObject consumes the closing brace, so the reader is left just past this object for
        // whatever reads next.
        reader.endObject()
        // 0xfff80000 has bits 0 to 18 clear and every higher bit set, which is the state after all
        // nineteen bits were cleared from -1. For example, JSON lacking only "num" leaves mask0 at
        // 0xfff80020, so control takes the else branch.
        if (mask0 == 0xfff80000.toInt()) {
            // Every property was present, so the primary constructor can be used directly.
            return EndPageUiDataModel(
                bookId = bookId as Int,
                bookName = bookName as String,
                authorName = authorName as String,
                bookStatus = bookStatus as Int,
                sectionId = sectionId as Int,
                num = num as Int,
                bookLabel = bookLabel as String,
                bookWords = bookWords as Int,
                bookIntro = bookIntro as String,
                bookShortIntro = bookShortIntro as String,
                className = className as String,
                subclassName = subclassName as String,
                totalRows = totalRows as Int,
                bookCover = bookCover,
                readNum = readNum as Int,
                badgeText = badgeText as String,
                recommendText = recommendText as String,
                continueChapterId = continueChapterId as Int,
                chapters = chapters as List<EndPageChapterModel>,
            )
        } else {
            // Some properties were missing; the synthetic defaults constructor fills them from the mask.
            val localConstructor: Constructor<EndPageUiDataModel> = this.constructorRef
                ?: EndPageUiDataModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow property order, then the mask, where a set bit makes the
            // constructor use that parameter's default. The final null fills the marker parameter
            // that sets this synthetic constructor apart from the primary one.
            return localConstructor.newInstance(
                bookId,
                bookName,
                authorName,
                bookStatus,
                sectionId,
                num,
                bookLabel,
                bookWords,
                bookIntro,
                bookShortIntro,
                className,
                subclassName,
                totalRows,
                bookCover,
                readNum,
                badgeText,
                recommendText,
                continueChapterId,
                chapters,
                mask0,
                null
            )
        }
    }

    /**
     * Callers that need null support must wrap this adapter with nullSafe; a null value is
     * rejected before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: EndPageUiDataModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All nineteen keys are written every time, in the same order as options, without skipping
        // values that equal their defaults. How a null cover is emitted is left to
        // nullableImageModelAdapter and the writer's settings.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.bookStatus)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("num")
        intAdapter.toJson(writer, value_.num)
        writer.name("book_label")
        stringAdapter.toJson(writer, value_.bookLabel)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.bookWords)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.bookIntro)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value_.bookShortIntro)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.name("total_rows")
        intAdapter.toJson(writer, value_.totalRows)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.bookCover)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNum)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("recommend_text")
        stringAdapter.toJson(writer, value_.recommendText)
        writer.name("continue_chapter_id")
        intAdapter.toJson(writer, value_.continueChapterId)
        writer.name("chapters")
        listOfEndPageChapterModelAdapter.toJson(writer, value_.chapters)
        writer.endObject()
    }

    /**
     * 40 is only the starting buffer capacity for the fixed text
     * GeneratedJsonAdapter(EndPageUiDataModel).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("EndPageUiDataModel").append(')')
    }
}
