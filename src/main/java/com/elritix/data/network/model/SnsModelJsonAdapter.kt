/*
 * Reads and writes SnsModel as a JSON object whose single key sns_platform holds the snsPlatform
 * string. fromJson skips every other key, and toJson throws on a null model instead of writing
 * JSON null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil

class SnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SnsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "sns_platform")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "snsPlatform")

    override fun fromJson(reader: JsonReader): SnsModel {
        // Starts as null so that a missing key can be detected after the loop.
        var snsPlatform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails at once, and a repeated key keeps its last value.
                0 -> snsPlatform = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("snsPlatform", "sns_platform", reader)
            }
        }
        reader.endObject()
        // This runs after endObject, so a missing sns_platform is reported only once the whole
        // object has been consumed.
        return SnsModel(
                snsPlatform
                        ?: throw JsonUtil.missingProperty("snsPlatform", "sns_platform", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value_: SnsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sns_platform")
        stringAdapter.toJson(writer, value_.snsPlatform)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(SnsModel)"
}
