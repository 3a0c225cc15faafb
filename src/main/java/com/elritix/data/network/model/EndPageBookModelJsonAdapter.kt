/*
 * Converts between JSON objects and EndPageBookModel with Moshi, mapping 23 snake_case keys to
 * constructor arguments. fromJson accepts keys in any order and reads each value through one
 * shared adapter per value type. It rejects an explicit null for every field except the cover, and
 * it records in a bit mask which keys arrived. When all keys arrived it calls the primary
 * constructor. Otherwise it looks up, caches in constructorRef and invokes the constructor Kotlin
 * adds for default arguments, so absent keys take the model's defaults. toJson writes the same
 * keys in the same order, so its output reads back through fromJson.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

/**
 * The Moshi instance is a plain constructor parameter, used only to obtain the child adapters
 * below, so the adapter keeps no reference to it.
 */
class EndPageBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndPageBookModel>() {

    /**
     * A key's position in this list is the index selectName returns, and fromJson uses that index
     * both as the when branch and as the mask bit. Inserting a key shifts every later branch and
     * bit. A name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_words",
        "book_label",
        "book_status",
        "subclass_id",
        "author_name",
        "book_short_intro",
        "section_id",
        "last_chapter_id",
        "last_chapter_title",
        "book_name",
        "book_addon_icon",
        "book_intro",
        "subclass_name",
        "read_num",
        "book_cover",
        "total_rows",
        "pos_id",
        "continue_chapter_id",
        "badge_text",
        "recommend_text",
        "chapters",
        "vip_book_label"
    )

    /**
     * All eleven Int fields share this adapter in both directions. The third argument is only a
     * name handed to Moshi and does not tie the adapter to bookId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")

    /**
     * All ten String fields share this adapter in the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * This is the only adapter whose result fromJson stores without a null check. It is used for
     * book_cover alone.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    /**
     * The element type is EndPageChapterContentModel; the type handed to Moshi is built by i_2.o
     * from the List class and that element class.
     */
    private val listOfEndPageChapterContentModelAdapter: JsonAdapter<List<EndPageChapterContentModel>> = moshi.adapter(
        i_2.o(List::class.java, EndPageChapterContentModel::class.java),
        emptySet(),
        "chapters"
    )


    @Volatile
    private var constructorRef: Constructor<EndPageBookModel>? = null

    /**
     * Each local starts as a placeholder, 0 or null. The placeholder reaches the model only when
     * its key was absent, and then the default-argument constructor ignores it because that
     * field's mask bit is still set. Any branch whose adapter returns null for a non-null field
     * throws the result of unexpectedNull, naming both the property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): EndPageBookModel {
        var bookId: Int? = 0
        var wordCount: Int? = 0
        var label: String? = null
        var status: Int? = 0
        var subclassId: Int? = 0
        var authorName: String? = null
        var shortIntro: String? = null
        var sectionId: Int? = 0
        var lastChapterId: Int? = 0
        var lastChapterTitle: String? = null
        var name: String? = null
        var bookAddonIcon: String? = null
        var intro: String? = null
        var subclassName: String? = null
        var readNumber: Int? = 0
        var cover: ImageModel? = null
        var totalRows: Int? = 0
        var posId: Int? = 0
        var continueChapterId: Int? = 0
        var badgeText: String? = null
        var recommendText: String? = null
        var chapters: List<EndPageChapterContentModel>? = null
        var vipBookLabel: Int? = 0
        // -1 has all 32 bits set. Branch n clears bit n, from book_id at bit 0 to vip_book_label
        // at bit 22, so a set bit among the low 23 means that key never appeared. Bits 23 to 31
        // are never cleared.
        var mask = -0x1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching against the prepared options avoids comparing each name string against 23
            // candidates.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together, so the next loop pass
                    // starts on a name and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    // An explicit null is an error here, not a request for the default; only an
                    // absent key gets the default.
                    if (bookId == null) {
                        throw JsonUtil.unexpectedNull("bookId", "book_id", reader)
                    }
                    // 0xfffffffe clears bit 0 only. If a key repeats, the later value replaces the
                    // earlier one, and clearing an already cleared bit changes nothing.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    wordCount = intAdapter.fromJson(reader)
                    if (wordCount == null) {
                        throw JsonUtil.unexpectedNull("wordCount", "book_words", reader)
                    }
                    // 0xfffffffd clears bit 1; each later branch clears the next bit up, keeping
                    // bit position equal to index in options.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw JsonUtil.unexpectedNull("label", "book_label", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw JsonUtil.unexpectedNull("status", "book_status", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    subclassId = intAdapter.fromJson(reader)
                    if (subclassId == null) {
                        throw JsonUtil.unexpectedNull("subclassId", "subclass_id", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    authorName = stringAdapter.fromJson(reader)
                    if (authorName == null) {
                        throw JsonUtil.unexpectedNull("authorName", "author_name", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    shortIntro = stringAdapter.fromJson(reader)
                    if (shortIntro == null) {
                        throw JsonUtil.unexpectedNull("shortIntro", "book_short_intro", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    sectionId = intAdapter.fromJson(reader)
                    if (sectionId == null) {
                        throw JsonUtil.unexpectedNull("sectionId", "section_id", reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    lastChapterId = intAdapter.fromJson(reader)
                    if (lastChapterId == null) {
                        throw JsonUtil.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                    if (lastChapterTitle == null) {
                        throw JsonUtil.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                    }
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw JsonUtil.unexpectedNull("name", "book_name", reader)
                    }
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    bookAddonIcon = stringAdapter.fromJson(reader)
                    if (bookAddonIcon == null) {
                        throw JsonUtil.unexpectedNull("bookAddonIcon", "book_addon_icon", reader)
                    }
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    intro = stringAdapter.fromJson(reader)
                    if (intro == null) {
                        throw JsonUtil.unexpectedNull("intro", "book_intro", reader)
                    }
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    subclassName = stringAdapter.fromJson(reader)
                    if (subclassName == null) {
                        throw JsonUtil.unexpectedNull("subclassName", "subclass_name", reader)
                    }
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    readNumber = intAdapter.fromJson(reader)
                    if (readNumber == null) {
                        throw JsonUtil.unexpectedNull("readNumber", "read_num", reader)
                    }
                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    // A JSON null for book_cover is stored as null and still clears bit 15. So an
                    // explicit null overrides the model's default, while an absent key keeps it.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }

                16 -> {
                    totalRows = intAdapter.fromJson(reader)
                    if (totalRows == null) {
                        throw JsonUtil.unexpectedNull("totalRows", "total_rows", reader)
                    }
                    mask = mask and 0xfffeffff.toInt()
                }

                17 -> {
                    posId = intAdapter.fromJson(reader)
                    if (posId == null) {
                        throw JsonUtil.unexpectedNull("posId", "pos_id", reader)
                    }
                    mask = mask and 0xfffdffff.toInt()
                }

                18 -> {
                    continueChapterId = intAdapter.fromJson(reader)
                    if (continueChapterId == null) {
                        throw JsonUtil.unexpectedNull(
                            "continueChapterId",
                            "continue_chapter_id",
                            reader
                        )
                    }
                    mask = mask and 0xfffbffff.toInt()
                }

                19 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw JsonUtil.unexpectedNull("badgeText", "badge_text", reader)
                    }
                    mask = mask and 0xfff7ffff.toInt()
                }

                20 -> {
                    recommendText = stringAdapter.fromJson(reader)
                    if (recommendText == null) {
                        throw JsonUtil.unexpectedNull("recommendText", "recommend_text", reader)
                    }
                    mask = mask and 0xffefffff.toInt()
                }

                21 -> {
                    // Only a null result is rejected; an empty array passes this check and yields
                    // an empty list.
                    chapters = listOfEndPageChapterContentModelAdapter.fromJson(reader)
                    if (chapters == null) {
                        throw JsonUtil.unexpectedNull("chapters", "chapters", reader)
                    }
                    mask = mask and 0xffdfffff.toInt()
                }

                22 -> {
                    vipBookLabel = intAdapter.fromJson(reader)
                    if (vipBookLabel == null) {
                        throw JsonUtil.unexpectedNull("vipBookLabel", "vip_book_label", reader)
                    }
                    // Bit 22 is the highest bit used, so with all 23 bits cleared the mask equals
                    // 0xff800000.
                    mask = mask and 0xffbfffff.toInt()
                }
            }
        }
        // Consumes the closing brace, so the caller's next read starts after this object.
        reader.endObject()
        // Example: with all 23 keys present, clearing bits 0 to 22 of -1 gives 0xff800000, and the
        // direct call runs, where each cast holds because every non-null field passed its null
        // check. If only read_num is missing, bit 14 stays set, the mask is 0xff804000, and the
        // reflective branch runs instead.
        return if (0xff800000.toInt() == mask) {
            // All parameters with defaults are set, invoke the constructor directly
            EndPageBookModel(
                bookId as Int,
                wordCount as Int,
                label as String,
                status as Int,
                subclassId as Int,
                authorName as String,
                shortIntro as String,
                sectionId as Int,
                lastChapterId as Int,
                lastChapterTitle as String,
                name as String,
                bookAddonIcon as String,
                intro as String,
                subclassName as String,
                readNumber as Int,
                cover,
                totalRows as Int,
                posId as Int,
                continueChapterId as Int,
                badgeText as String,
                recommendText as String,
                chapters as List<EndPageChapterContentModel>,
                vipBookLabel as Int
            )
        } else {
            // Missing values take their defaults through the synthetic constructor and the mask
            val localConstructor = this.constructorRef ?: EndPageBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // The lookup runs only while the cache is empty. Its parameter list is the 23
                // field types in declaration order, then the Int mask and the marker class, and it
                // must be changed whenever EndPageBookModel's constructor changes.
                this.constructorRef = it
            }
            // Passes the placeholders, then the mask that tells the constructor which of them to
            // replace with defaults, then null for the marker slot. Boxed Int placeholders are
            // unboxed for the int parameters. Reflective failures surface as the exceptions that
            // Constructor.newInstance throws.
            localConstructor.newInstance(
                bookId,
                wordCount,
                label,
                status,
                subclassId,
                authorName,
                shortIntro,
                sectionId,
                lastChapterId,
                lastChapterTitle,
                name,
                bookAddonIcon,
                intro,
                subclassName,
                readNumber,
                cover,
                totalRows,
                posId,
                continueChapterId,
                badgeText,
                recommendText,
                chapters,
                vipBookLabel,
                mask,
                null
            )
        }
    }

    /**
     * A null model raises NullPointerException; callers that need null must wrap the adapter with
     * nullSafe(). Otherwise all 23 keys are written with the same names as options, book_cover
     * through the nullable adapter and chapters through the list adapter.
     */
    override fun toJson(writer: JsonWriter, value_: EndPageBookModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_words")
        intAdapter.toJson(writer, value_.wordCount)
        writer.name("book_label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("book_status")
        intAdapter.toJson(writer, value_.status)
        writer.name("subclass_id")
        intAdapter.toJson(writer, value_.subclassId)
        writer.name("author_name")
        stringAdapter.toJson(writer, value_.authorName)
        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value_.shortIntro)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.sectionId)
        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value_.lastChapterId)
        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value_.lastChapterTitle)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value_.bookAddonIcon)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value_.subclassName)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNumber)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.name("total_rows")
        intAdapter.toJson(writer, value_.totalRows)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.name("continue_chapter_id")
        intAdapter.toJson(writer, value_.continueChapterId)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("recommend_text")
        stringAdapter.toJson(writer, value_.recommendText)
        writer.name("chapters")
        listOfEndPageChapterContentModelAdapter.toJson(writer, value_.chapters)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value_.vipBookLabel)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of the result: the 21-character prefix, the 16-character
     * model name and the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("EndPageBookModel")
        append(')')
    }


}
