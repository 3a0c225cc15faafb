/*
 * Converts AdsConfigsModel to and from JSON objects with Moshi, using the keys update_time and
 * list. fromJson reads keys in any order through the prebuilt options table and clears one bit of
 * mask0 per field it sees. If both fields were read, it calls the constructor directly. Otherwise
 * it calls a reflective constructor that takes the mask, so the model's own defaults fill the
 * missing fields. toJson always writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import rd.JsonUtil
import java.lang.reflect.Constructor

class AdsConfigsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigsModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "update_time",
        "list"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "updateTime"
    )

    /**
     * The map adapter is typed as plain Map, so fromJson must cast its result back to the
     * MutableMap that the model declares.
     */
    private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<Map<String, AdConfigModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                AdConfigModel::class.java
            ),
            emptySet(), "ads"
        )

    /**
     * Cached on first use of the defaulting path; if two threads reach it first at the same time,
     * each may do the lookup, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<AdsConfigsModel>? = null

    override fun fromJson(reader: JsonReader): AdsConfigsModel? {
        var updateTime: Int = 0
        var ads: Map<String, AdConfigModel>? = null
        // Starts with all bits set; bit 0 stands for updateTime and bit 1 for ads, and a set bit
        // means the constructor uses the default for that field.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to 0. A repeated key
                    // simply overwrites the earlier value.
                    updateTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("updateTime", "update_time",
                            reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader)
                    if (ads == null) {
                        throw JsonUtil.unexpectedNull("ads", "list", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Here -4 means bits 0 and 1 are both cleared, so both fields came from the JSON. If only
        // update_time was present, mask0 is -2 and ads takes its default empty LinkedHashMap; if
        // only list was present, mask0 is -3.
        return if (mask0 == -4) {
            AdsConfigsModel(
                updateTime,
                @Suppress("UNCHECKED_CAST") (ads as MutableMap<String, AdConfigModel>)
            )
        } else {
            // The lookup matches the model's synthetic constructor: the two fields, the mask, then
            // the marker type. The marker argument is passed as null.
            val localConstructor: Constructor<AdsConfigsModel> = this.constructorRef ?:
                    AdsConfigsModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Map::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                updateTime,
                ads,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdsConfigsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        intAdapter.toJson(writer, value.updateTime)
        writer.name("list")
        mutableMapOfStringAdConfigModelAdapter.toJson(writer, value.ads)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(AdsConfigsModel)") }
}
