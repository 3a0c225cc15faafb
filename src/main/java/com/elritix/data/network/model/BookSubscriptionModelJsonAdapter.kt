/*
 * Reads and writes BookSubscriptionModel as a JSON object with three snake_case keys. fromJson
 * records each key it reads in a bit mask. If all three keys were read, it calls the constructor
 * directly; otherwise the cached defaults constructor lets the data class defaults fill the gaps.
 * toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class BookSubscriptionModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSubscriptionModel>() {

    /**
     * Each name's position is both its case number in fromJson and its bit in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_ids",
        "free_limit_time",
        "whole_subscribe"
    )

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "chapterIds")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "freeLimitTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "wholeSubscrpition")

    @Volatile
    private var constructorRef: Constructor<BookSubscriptionModel>? = null

    override fun fromJson(reader: JsonReader): BookSubscriptionModel {
        // chapterIds starts as null, not as an empty array; if chapter_ids is absent, bit 0 stays
        // set and the defaults constructor puts IntArray(0) in its place.
        var chapterIds: IntArray? = null
        var freeLimitTime: Long? = 0L
        var wholeSubscrpition: Boolean? = false
        // Each property read clears its bit; any bit still set selects the defaults constructor.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for any of the three keys throws instead of falling back to
                    // the default.
                    chapterIds = intArrayAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("chapterIds", "chapter_ids", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    freeLimitTime = longAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "freeLimitTime",
                            "free_limit_time",
                            reader
                        )
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    wholeSubscrpition = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "wholeSubscrpition",
                            "whole_subscribe",
                            reader
                        )
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 means bits 0 to 2 are cleared, so all three keys were read. Example: a body
        // holding only free_limit_time leaves 0xfffffffd, which gives chapterIds IntArray(0) and
        // wholeSubscrpition false.
        return if (mask == 0xfffffff8.toInt()) {
            BookSubscriptionModel(
                chapterIds = chapterIds as IntArray,
                freeLimitTime = freeLimitTime as Long,
                wholeSubscrpition = wholeSubscrpition as Boolean
            )
        } else {
            // The lookup takes the three property types plus the mask Int and the marker, and it
            // runs only until constructorRef holds the result.
            val constructor = constructorRef ?: BookSubscriptionModel::class.java
                .getDeclaredConstructor(
                    IntArray::class.java,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            constructor.newInstance(chapterIds, freeLimitTime, wholeSubscrpition, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BookSubscriptionModel?) {
        // Null models throw; nullSafe() is needed to write a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("chapter_ids")
        intArrayAdapter.toJson(writer, value.chapterIds)
        writer.name("free_limit_time")
        longAdapter.toJson(writer, value.freeLimitTime)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value.wholeSubscrpition)
        writer.endObject()
    }

    override fun toString(): String {
        // %.43s matches the label's length, so nothing is cut.
        return "GeneratedJsonAdapter(BookSubscriptionModel)".let {
            "%.43s".format(it)
        }
    }
}
