/*
 * Maps SortItemModel to and from a JSON object with the required keys id, code and name. fromJson
 * collects the values into nullable locals and skips unknown keys. It builds the model only if all
 * three keys were seen. toJson writes the three keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil

class SortItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<SortItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "code", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")
    /**
     * One String adapter serves both code and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): SortItemModel {
        // Here null means the key has not been read yet, since every value that is read is checked
        // for non-null.
        var id: Int? = null
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here with unexpectedNull, which is a different error from
                // the missingProperty thrown for an absent key.
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                1 -> code = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("code", "code", reader)
                2 -> name = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so if both id and name are absent, the thrown error
        // names id.
        return SortItemModel(
                id
                        ?: throw JsonUtil.missingProperty("id", "id", reader),
                code
                        ?: throw JsonUtil.missingProperty("code", "code", reader),
                name
                        ?: throw JsonUtil.missingProperty("name", "name", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value_: SortItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(SortItemModel)"
}
