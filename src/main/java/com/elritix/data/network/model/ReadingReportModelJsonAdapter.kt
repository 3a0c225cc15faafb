/*
 * Converts ReadingReportModel to and from a JSON object with Moshi, delegating to int, string,
 * boolean and list-of-int adapters. fromJson matches each key against the options table, stores
 * the value in a nullable local, skips unknown keys, and fills in a default for any key that never
 * appeared. toJson writes all five keys in the same order as the options table. The options order,
 * the when branch numbers and the names written by toJson must stay in step.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull

class ReadingReportModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingReportModel>() {
    /**
     * The position of each name here is the index selectName returns and the when branches below
     * expect, so next_time is 0 and finish_ids is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next_time", "premium",
            "message", "new_remind", "finish_ids")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "nextTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "newRemind")

    /**
     * The element type uses javaObjectType because a generic type argument must be the boxed
     * Integer, not the primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "finishIds")

    override fun fromJson(reader: JsonReader): ReadingReportModel {
        var nextTime: Int? = null

        var premium: Int? = null

        var message: String? = null

        // Unlike the other locals this starts as false rather than null, so a missing new_remind
        // key gives false through either path.
        var newRemind: Boolean? = false

        var finishIds: List<Int>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> nextTime = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("nextTime",
                        "next_time", reader)

                1 -> premium = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("premium",
                        "premium", reader)

                2 -> message = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("message",
                        "message", reader)

                // An explicit JSON null for any known key throws a JsonDataException instead of
                // falling back; a repeated key keeps its last value.
                3 -> newRemind = this.booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull("newRemind", "new_remind", reader)

                4 -> finishIds = this.listOfIntAdapter.fromJson(reader)
                        ?: throw unexpectedNull("finishIds", "finish_ids", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"premium": 1} yields premium 1, nextTime 0, message "", newRemind false and an empty
        // finishIds list.
        return ReadingReportModel(
                nextTime = nextTime ?: 0,
                premium = premium ?: 0,
                message = message ?: "",
                newRemind = newRemind ?: false,
                finishIds = finishIds ?: listOf()
        )
    }

    override fun toJson(writer: JsonWriter, value: ReadingReportModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_time")
        this.intAdapter.toJson(writer, value.nextTime)
        writer.name("premium")
        this.intAdapter.toJson(writer, value.premium)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("new_remind")
        this.booleanAdapter.toJson(writer, value.newRemind)
        writer.name("finish_ids")
        this.listOfIntAdapter.toJson(writer, value.finishIds)
        writer.endObject()
    }

    /**
     * Capacity 40 is 21 characters of "GeneratedJsonAdapter(", 18 of "ReadingReportModel" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ReadingReportModel").append(')')
    }
}
