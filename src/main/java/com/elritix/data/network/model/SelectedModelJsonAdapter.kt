/*
 * Converts SelectedModel to and from a JSON object with eighteen snake_case keys, using shared
 * Moshi adapters for String, Int and ImageModel values. fromJson matches each key by its position
 * in options, stores the value in a local, and clears that key's bit in a mask. After the object
 * closes, the mask decides whether the plain constructor can be called, or whether the Kotlin
 * defaults constructor must be looked up by reflection and cached. toJson writes every property
 * back under the same key that fromJson reads. String and Int keys reject a JSON null, while
 * book_cover accepts one.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only to look up its three delegate adapters, once, when the adapter is
 * constructed.
 */
class SelectedModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelectedModel>() {

    /**
     * Each name's index here is both its case number in fromJson and the mask bit it clears: index
     * n clears bit 1 shl n, so "trace_id" at index 17 clears 0x20000. Reordering this list means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "book_id",
        "desc",
        "title",
        "section_type",
        "cover",
        "width",
        "height",
        "subclass_name",
        "ad_type",
        "ad_link",
        "read_num",
        "like",
        "book_cover",
        "book_status",
        "book_words",
        "vip_book_label",
        "trace_id"
    )

    /**
     * This one String adapter serves all eight String properties, even though its lookup passes
     * "type".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    /**
     * Looked up for the primitive int type and shared by all nine Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "bookId"
    )

    /**
     * bookCover is the only property whose decoded value may be null, so its result is stored
     * without a null check.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java,
        emptySet(), "bookCover"
    )

    @Volatile
    private var constructorRef: Constructor<SelectedModel>? = null

    /**
     * Reads one JSON object into a SelectedModel. Keys may come in any order, unknown keys are
     * skipped, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): SelectedModel {
        // A String local that stays null is never used, because its mask bit stays set and the
        // constructor takes the default instead.
        var type: String? = null
        // Int locals start at 0 rather than null because the reflective path passes them to
        // primitive int parameters, where a null argument would fail. When the key is absent, the
        // 0 is ignored in favour of the declared default.
        var bookId: Int? = 0
        var desc: String? = null
        var title: String? = null
        var sectionType: Int? = 0
        var cover: String? = null
        var width: Int? = 0
        var height: Int? = 0
        var subclassName: String? = null
        var adType: String? = null
        var adLink: String? = null
        var readNum: Int? = 0
        var readLike: Int? = 0
        var bookCover: ImageModel? = null
        var bookStatus: Int? = 0
        var bookWords: Int? = 0
        var vipBookLabel: Int? = 0
        var traceId: String? = null
        // -1 sets every bit. Bits 0 to 17 each stand for one property and are cleared as its key
        // is read, so any of them still set at the end means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 for a name not
            // listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property throws the exception built by
                    // unexpectedNull, which names both the Kotlin property and the JSON key; a
                    // default does not fill it in.
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type", "type",
                        reader
                    )
                    // 0x1.inv() has every bit set except bit 0, so the and clears only type's bit.
                    // Each later case does the same with the next power of two.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookId", "book_id",
                        reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "desc", "desc",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "title", "title",
                        reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    sectionType = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "sectionType", "section_type",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "cover", "cover",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    width = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "width", "width",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    height = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "height", "height",
                        reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    subclassName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "subclassName",
                        "subclass_name", reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    adType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "adType", "ad_type",
                        reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    adLink = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "adLink", "ad_link",
                        reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    readNum = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "readNum", "read_num",
                        reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    // The local readLike holds the "like" key and is passed as the like parameter,
                    // so the error names "like" as both the property and the key.
                    readLike = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "like", "like",
                        reader
                    )
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    // A JSON null is accepted here and still clears bit 13 below. An explicit null
                    // therefore replaces any default bookCover declares, while an absent key keeps
                    // the default.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookStatus", "book_status",
                        reader
                    )
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    bookWords = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "bookWords", "book_words",
                        reader
                    )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "vipBookLabel", "vip_book_label",
                        reader
                    )
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    traceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "traceId", "trace_id",
                        reader
                    )
                    mask0 = mask0 and 0x20000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue discards its whole value,
                    // nested objects and arrays included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffc0000 has bits 18 to 31 set and bits 0 to 17 clear, so equality means all eighteen
        // keys were read. For example, JSON holding only type and title leaves mask0 at
        // 0xfffffff6, which takes the else branch.
        return if (mask0 == 0xfffc0000.toInt()) {
            // Every local was assigned from its key on this path, so the casts only drop
            // nullability. bookCover needs no cast because its parameter accepts null.
            SelectedModel(
                type = type as kotlin.String,
                bookId = bookId as kotlin.Int,
                desc = desc as kotlin.String,
                title = title as kotlin.String,
                sectionType = sectionType as kotlin.Int,
                cover = cover as kotlin.String,
                width = width as kotlin.Int,
                height = height as kotlin.Int,
                subclassName = subclassName as kotlin.String,
                adType = adType as kotlin.String,
                adLink = adLink as kotlin.String,
                readNum = readNum as kotlin.Int,
                like = readLike as kotlin.Int,
                bookCover = bookCover,
                bookStatus = bookStatus as kotlin.Int,
                bookWords = bookWords as kotlin.Int,
                vipBookLabel = vipBookLabel as kotlin.Int,
                traceId = traceId as kotlin.String
            )
        } else {
            // Selects the constructor Kotlin adds for default arguments: the eighteen property
            // types in declaration order, then an int mask, then the DEFAULT_CONSTRUCTOR_MARKER
            // type. The list must match the data class's parameters exactly, or the lookup throws
            // NoSuchMethodException.
            val localConstructor: Constructor<SelectedModel> = this.constructorRef ?: SelectedModel::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, ImageModel::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the same order as the types above, then mask0, then null for the
            // marker slot. The set bits in mask0 make the constructor substitute defaults; with
            // only type and title read, bits 1, 2 and 4 to 17 are set, so only those two arguments
            // are used.
            localConstructor.newInstance(
                type,
                bookId,
                desc,
                title,
                sectionType,
                cover,
                width,
                height,
                subclassName,
                adType,
                adLink,
                readNum,
                readLike,
                bookCover,
                bookStatus,
                bookWords,
                vipBookLabel,
                traceId,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value instead of writing JSON null; the message points callers to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SelectedModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Keys are written in the same order as options, with each name immediately followed by
        // its value, as JsonWriter requires.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("section_type")
        intAdapter.toJson(writer, value.sectionType)
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("ad_type")
        stringAdapter.toJson(writer, value.adType)
        writer.name("ad_link")
        stringAdapter.toJson(writer, value.adLink)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)
        writer.name("like")
        intAdapter.toJson(writer, value.like)
        writer.name("book_cover")
        // bookCover may be null here; every other property is non-null and goes through the String
        // or Int adapter.
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_words")
        intAdapter.toJson(writer, value.bookWords)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.traceId)
        writer.endObject()
    }

    /**
     * The capacity of 35 equals the length of the finished string.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SelectedModel").append(')')
    }
}
