/*
 * Converts SearchModel to and from JSON with Moshi. Reading walks the object's keys once and
 * decodes each known key with one of four shared delegate adapters. Each key read clears that
 * key's bit in a mask, and unknown keys are skipped. When every key was present the model is built
 * directly; otherwise a reflected constructor receives the mask so that absent fields take their
 * Kotlin defaults. Writing emits all fourteen keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModel>() {
    /**
     * Key order here fixes the indexes that selectName returns, and both the when branches and the
     * mask bits depend on them (index n uses bit 1 shl n). Reordering or inserting a name means
     * renumbering all of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offset",
        "limit",
        "keyword",
        "section",
        "status",
        "order",
        "group_id",
        "class_id",
        "subclass_id",
        "free",
        "words",
        "update",
        "book_tag",
        "section_filter"
    )

    /**
     * intAdapter serves only offset, the one non-null scalar; the nullable delegates are shared by
     * every optional Int and String field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "offset")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "limit"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "keyword"
    )
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java, emptySet(), "sectionFilter"
    )

    @Volatile private var constructorRef: Constructor<SearchModel>? = null

    override fun fromJson(reader: JsonReader): SearchModel {
        reader.beginObject()
        // offset starts at 0 and sectionFilter at null, but these values are never used when their
        // keys are absent, because the mask makes the constructor substitute the defaults.
        var offset: Int? = 0
        var limit: Int? = null
        var keyword: String? = null

        var section: Int? = null
        var status: Int? = null
        var order: Int? = null
        var groupId: String? = null
        var classId: Int? = null
        var subclassId: Int? = null

        var free: Int? = null
        var words: Int? = null
        var update: Int? = null

        var bookTag: String? = null

        var sectionFilter: IntArray? = null
        // All bits set means every field still needs its default; bits 0 to 13 are cleared as the
        // matching keys are read.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, so unexpected
                    // fields don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offset = intAdapter.fromJson(reader)
                    // An explicit JSON null for offset fails here, while a missing offset falls
                    // back to 0 through the mask.
                    if (offset == null) throw JsonUtil.unexpectedNull("offset", "offset", reader)
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }
                2 -> {
                    // An explicit null keyword stays null and clears its bit, so it does not get
                    // the constructor's default.
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0004.inv()
                }
                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0008.inv()
                }
                4 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0010.inv()
                }
                5 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0020.inv()
                }
                6 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0040.inv()
                }
                7 -> {
                    classId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0080.inv()
                }
                8 -> {
                    subclassId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0100.inv()
                }
                9 -> {
                    free = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0200.inv()
                }
                10 -> {
                    words = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0400.inv()
                }
                11 -> {
                    update = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0800.inv()
                }
                12 -> {
                    bookTag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    sectionFilter = intArrayAdapter.fromJson(reader)
                    // sectionFilter is non-null, so a JSON null throws instead of leaving the
                    // empty default.
                    if (sectionFilter == null) throw JsonUtil.unexpectedNull(
                        "sectionFilter",
                        "section_filter",
                        reader
                    )
                    mask = mask and 0x2000.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()

        // 0xFFFFC000 is -1 with the low 14 bits cleared, which happens only when all fourteen keys
        // were read. Every value is then known, and the plain constructor runs without reflection.
        if (mask == 0xFFFFC000.toInt()) {
            return SearchModel(
                offset = offset!!,
                limit = limit,
                keyword = keyword,
                section = section,
                status = status,
                order = order,
                groupId = groupId,
                classId = classId,
                subclassId = subclassId,
                free = free,
                words = words,
                update = update,
                bookTag = bookTag,
                sectionFilter = sectionFilter!!
            )
        }

        // Parameter types must match the Kotlin defaults constructor exactly: the fourteen
        // properties with offset as a primitive int, then the Int mask and the marker. Adding a
        // property changes this list, the newInstance arguments and the all-read mask.
        val constructor = constructorRef
            ?: SearchModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                IntArray::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Example: JSON holding only keyword and limit clears bits 1 and 2, giving mask
        // 0xFFFFFFF9. The constructor takes limit and keyword from the arguments and defaults for
        // the other twelve, so offset becomes 0 and sectionFilter an empty array.
        return constructor.newInstance(
            offset,
            limit,
            keyword,
            section,
            status,
            order,
            groupId,
            classId,
            subclassId,
            free,
            words,
            update,
            bookTag,
            sectionFilter,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchModel?) {
        // Null models are rejected; callers that need null support wrap the adapter with
        // nullSafe().
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // Every key is written, including null-valued ones; whether a null pair actually appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)

        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)

        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value.keyword)

        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)

        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)

        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)

        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value.groupId)

        writer.name("class_id")
        nullableIntAdapter.toJson(writer, value.classId)

        writer.name("subclass_id")
        nullableIntAdapter.toJson(writer, value.subclassId)

        writer.name("free")
        nullableIntAdapter.toJson(writer, value.free)

        writer.name("words")
        nullableIntAdapter.toJson(writer, value.words)

        writer.name("update")
        nullableIntAdapter.toJson(writer, value.update)

        writer.name("book_tag")
        nullableStringAdapter.toJson(writer, value.bookTag)

        writer.name("section_filter")
        intArrayAdapter.toJson(writer, value.sectionFilter)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchModel)"
}
