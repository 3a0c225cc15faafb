/*
 * Reads and writes ReadLogItemModel as a JSON object of twelve snake_case keys, and any key may be
 * absent and then take the model's default. fromJson keeps each value in a local and clears one
 * bit of mask0 for each key it sees. After endObject, if the low twelve bits are all cleared it
 * calls the constructor directly. Otherwise it calls the synthetic defaults constructor, found by
 * reflection and cached in constructorRef, and passes the mask so that the unset parameters get
 * defaults. toJson writes the keys in declaration order, and several helper calls are each handed
 * the next key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import strings.BeanStringFormatter
import rd.JsonUtil
import com.evbetor.app.ad.AdUtils
import java.lang.reflect.Constructor

public class ReadLogItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadLogItemModel>() {
    /**
     * Position i here is branch i in fromJson and bit i of mask0, and it must match the
     * constructor parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "chapter_id",
        "chapter_title",
        "chapter_code",
        "position",
        "readtime",
        "book_cover",
        "section_id",
        "book_status",
        "book_chapters",
        "vip_book_label",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")

    /**
     * Unlike the int and string delegates, a null from this one is kept, so book_cover may be JSON
     * null, matching the nullable property.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

    @Volatile
    private var constructorRef: Constructor<ReadLogItemModel>? = null

    public override fun toString(): String =
        BeanStringFormatter.sizedToString(38, "GeneratedJsonAdapter(ReadLogItemModel)", "toString(...)")

    public override fun fromJson(reader: JsonReader): ReadLogItemModel {
        // mask0 starts with all 32 bits set, and each key read clears its bit. So bit i still set
        // at the end means property i was absent and should get its default.
        var mask0 = -1
        // Ints start at 0 and strings at null only as placeholders. When a key is absent, these
        // values still reach the defaults constructor, which replaces them because their bit is
        // set.
        var bookId: Int? = 0
        var bookName: String? = null
        var chapterId: Int? = 0
        var chapterTitle: String? = null
        var chapterCode: Int? = 0
        var position: Int? = 0
        var readTime: Int? = 0
        var bookCover: ImageModel? = null
        var bookSection: Int? = 0
        var bookStatus: Int? = 0
        var bookChapters: Int? = 0
        var vipBookLabel: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("bookId", "book_id", reader)
                    // For example, a body with only book_id and book_name leaves mask0 at
                    // 0xfffffffc, so bits 2 to 11 still ask for defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    chapterId =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("chapterId", "chapter_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    chapterTitle =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "chapterTitle",
                            "chapter_title",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    chapterCode =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("chapterCode", "chapter_code", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    position = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("position", "position", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    readTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("readTime", "readtime", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    // There is no null check here: an explicit null is stored and still clears bit
                    // 7, so it counts as present rather than defaulted.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    bookSection =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("bookSection", "section_id", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    bookStatus =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    bookChapters =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "bookChapters",
                            "book_chapters",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    vipBookLabel =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "vipBookLabel",
                            "vip_book_label",
                            reader,
                        )
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // For the non-null properties, a cleared bit always came with a non-null assignment, so
        // the !! and as String casts in this branch hold.
        return if (mask0 == 0xfffff000.toInt()) {
            // All parameters with defaults are present.
            ReadLogItemModel(
                bookId = bookId!!,
                bookName = bookName as String,
                chapterId = chapterId!!,
                chapterTitle = chapterTitle as String,
                chapterCode = chapterCode!!,
                position = position!!,
                readTime = readTime!!,
                bookCover = bookCover,
                bookSection = bookSection!!,
                bookStatus = bookStatus!!,
                bookChapters = bookChapters!!,
                vipBookLabel = vipBookLabel!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ReadLogItemModel> = this.constructorRef ?:
                ReadLogItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The types passed to getDeclaredConstructor and the arguments here follow the same
            // order: the twelve properties, then the int mask, then the marker slot, which gets
            // null. Adding a property means updating both lists and the mask width.
            localConstructor.newInstance(
                bookId,
                bookName,
                chapterId,
                chapterTitle,
                chapterCode,
                position,
                readTime,
                bookCover,
                bookSection,
                bookStatus,
                bookChapters,
                vipBookLabel,
                mask0,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: ReadLogItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        // The helper is handed book_name as the next key, and the next line writes the name value
        // without a writer.name of its own, so the output's key order depends on these helpers.
        BeanStringFormatter.writeIntThenName(value.bookId, intAdapter, writer, "book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("chapter_id")
        BeanStringFormatter.writeIntThenName(value.chapterId, intAdapter, writer, "chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("chapter_code")
        BeanStringFormatter.writeIntThenName(value.chapterCode, intAdapter, writer, "position")
        // Back-to-back helper calls chain the keys. Each writes one int and, as its arguments
        // show, is handed the key whose value comes next, here readtime and then book_cover.
        BeanStringFormatter.writeIntThenName(value.position, intAdapter, writer, "readtime")
        BeanStringFormatter.writeIntThenName(value.readTime, intAdapter, writer, "book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("section_id")
        BeanStringFormatter.writeIntThenName(value.bookSection, intAdapter, writer, "book_status")
        BeanStringFormatter.writeIntThenName(value.bookStatus, intAdapter, writer, "book_chapters")
        BeanStringFormatter.writeIntThenName(value.bookChapters, intAdapter, writer, "vip_book_label")
        // No endObject call follows, so closing the object that beginObject opened depends on this
        // last helper.
        AdUtils.writeIntThenEndObject(value.vipBookLabel, intAdapter, writer)
    }
}
