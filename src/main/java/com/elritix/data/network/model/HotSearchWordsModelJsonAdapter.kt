/*
 * Converts HotSearchWordsModel to and from a JSON object with a single words array, delegating the
 * array to a Moshi adapter for a list of String. Reading skips every other key, rejects a null
 * array and reports an error if words never appears. Writing emits exactly that one key.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil

class HotSearchWordsModelJsonAdapter(moshi: Moshi) : JsonAdapter<HotSearchWordsModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("words")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            i_2.o(List::class.java, String::class.java),
            emptySet(), "words"
        )

    /**
     * Only the outer value is checked for null here; any check on null strings inside the array is
     * left to the list adapter.
     */
    override fun fromJson(reader: JsonReader): HotSearchWordsModel {
        var words: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    words = listOfStringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "words", "words",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()

        // A missing words key throws instead of producing an empty list, because the class gives
        // words no default.
        return HotSearchWordsModel(
            words ?: throw JsonUtil.missingProperty("words", "words", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HotSearchWordsModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, value_.words)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("HotSearchWordsModel").append(')')
        }
}
