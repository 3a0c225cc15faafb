/*
 * Converts between JSON objects and YlTopicBookInfoModel, mapping each snake_case key to a
 * constructor parameter. fromJson walks the object once and matches each name against options by
 * index. It reads each value through one of three shared delegate adapters and clears one bit of a
 * mask for each property found. When every property was present it calls the constructor directly;
 * otherwise it passes the mask to the synthetic defaults constructor, which is found by reflection
 * and cached in constructorRef. toJson writes the twelve properties in the same key order that
 * options lists.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class YlTopicBookInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<YlTopicBookInfoModel>() {
    @Volatile
    private var constructorRef: Constructor<YlTopicBookInfoModel>? = null

    /**
     * The position of each name is the index selectName returns, and both the when branches in
     * fromJson and the mask bits (1 shl index) depend on it, so this order cannot change without
     * changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "topic_book_name",
        "class_id",
        "topic_book_intro",
        "topic_book_short_intro",
        "topic_label",
        "class_name",
        "subclass_name",
        "book_cover",
        "book_status",
        "book_words"
    )

    /**
     * One Int adapter serves all four integer keys; the trailing name only labels lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        setOf(),
        "book_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "book_name"
    )

    /**
     * The only delegate whose null result is accepted: book_cover is stored as read, including an
     * explicit JSON null.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, setOf(), "book_cover")

    override fun fromJson(reader: JsonReader): YlTopicBookInfoModel {
        // Integer locals start at 0 only to fill primitive slots; when a key is missing its bit
        // stays set and the defaults constructor ignores the value passed for it.
        var bookId: Int? = 0
        var bookName: String? = null
        var topicBookName: String? = null
        var classId: Int? = 0
        var topicBookIntro: String? = null
        var topicBookShortIntro: String? = null
        var topicLabel: String? = null
        var className: String? = null
        var subclassName: String? = null
        var bookCover: ImageModel? = null
        var bookStatus: Int? = 0
        var bookWords: Int? = 0
        // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each required key rejects an explicit null with a JsonDataException naming
                    // the property and the JSON key, then clears its bit; a repeated key is read
                    // again and the last value wins.
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "book_id",
                        "book_id", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "book_name",
                        "book_name", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    topicBookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topic_book_name",
                        "topic_book_name", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    classId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "class_id",
                        "class_id", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    topicBookIntro = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topic_book_intro",
                        "topic_book_intro", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    topicBookShortIntro = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "topic_book_short_intro",
                            "topic_book_short_intro", reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    topicLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "topic_label",
                        "topic_label", reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    className = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "class_name",
                        "class_name", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subclass_name",
                        "subclass_name", reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    // No null check here, so bit 0x200 is cleared even when book_cover is null in
                    // the JSON.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    // The first argument to unexpectedNull is the Kotlin property name, bookStatus
                    // here, while the second is the JSON key book_status.
                    bookStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookStatus",
                        "book_status", reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    bookWords = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookWords",
                        "book_words", reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Twelve properties use the low twelve bits, so 0xfffff000 means every key was read; for
        // example, an object with only book_id and book_name leaves mask0 = -1 and ~0x1 and ~0x2 =
        // 0xfffffffc, which takes the reflective branch with bits 2 to 11 still asking for
        // defaults.
        if (mask0 == 0xfffff000.toInt()) {
            // The casts hold because every cleared bit means its local was assigned a non-null
            // value; book_cover stays nullable.
            return YlTopicBookInfoModel(
                book_id = bookId as Int,
                book_name = bookName as String,
                topic_book_name = topicBookName as String,
                class_id = classId as Int,
                topic_book_intro = topicBookIntro as String,
                topic_book_short_intro = topicBookShortIntro as String,
                topic_label = topicLabel as String,
                class_name = className as String,
                subclass_name = subclassName as String,
                book_cover = bookCover,
                bookStatus = bookStatus as Int,
                bookWords = bookWords as Int
            )
        } else {
            // The parameter list is the twelve property types, followed by an Int for the mask and
            // the marker type that the synthetic defaults constructor takes.
            val localConstructor: Constructor<YlTopicBookInfoModel> = this.constructorRef
                ?: YlTopicBookInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 fills the mask slot and null fills the marker slot; an exception thrown by the
            // constructor reaches the caller wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                bookId,
                bookName,
                topicBookName,
                classId,
                topicBookIntro,
                topicBookShortIntro,
                topicLabel,
                className,
                subclassName,
                bookCover,
                bookStatus,
                bookWords,
                mask0,
                null
            )
        }
    }

    /**
     * Writing a null model throws, so callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, model: YlTopicBookInfoModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, model.book_id)
        writer.name("book_name")
        stringAdapter.toJson(writer, model.book_name)
        writer.name("topic_book_name")
        stringAdapter.toJson(writer, model.topic_book_name)
        writer.name("class_id")
        intAdapter.toJson(writer, model.class_id)
        writer.name("topic_book_intro")
        stringAdapter.toJson(writer, model.topic_book_intro)
        writer.name("topic_book_short_intro")
        stringAdapter.toJson(writer, model.topic_book_short_intro)
        writer.name("topic_label")
        stringAdapter.toJson(writer, model.topic_label)
        writer.name("class_name")
        stringAdapter.toJson(writer, model.class_name)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, model.subclass_name)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, model.book_cover)
        writer.name("book_status")
        intAdapter.toJson(writer, model.bookStatus)
        writer.name("book_words")
        intAdapter.toJson(writer, model.bookWords)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(YlTopicBookInfoModel)"
}
