/*
 * Converts AdConfigItemModel to and from a JSON object with five keys. fromJson records each key
 * it reads by clearing one bit in mask0. If all five keys were present, it calls the plain
 * constructor. Otherwise it passes mask0 to the Kotlin default-arguments constructor, which is
 * cached in constructorRef after the first lookup, so absent keys take the model's defaults.
 * toJson always writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class AdConfigItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdConfigItemModel>() {
    /**
     * This order fixes the indices matched in fromJson, from id at 0 through type at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "display", "refresh_time",
        "ad_id", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "display")

    @Volatile
    private var constructorRef: Constructor<AdConfigItemModel>? = null

    override fun fromJson(reader: JsonReader): AdConfigItemModel {
        var id: String? = null
        var display: Int? = 0
        var refreshTime: Int? = 0
        var adId: String? = null
        // type starts at 0 here, yet a missing type still ends up as 1, because its set mask bit
        // makes the defaults constructor ignore this 0.
        var type: Int? = 0
        // Example: {"id":"a","ad_id":"b"} clears bits 0 and 3, giving 0xfffffff6, so display,
        // refreshTime and type come from the defaults. An empty object leaves -1, and every
        // property takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected through JsonUtil.unexpectedNull rather than treated
                    // as a missing key.
                    id = stringAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    display = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("display", "display", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    refreshTime = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("refreshTime", "refresh_time", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    adId = stringAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("adId", "ad_id", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    type = intAdapter.fromJson(reader) ?:
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has only bits 0 to 4 clear, meaning all five keys were read and the casts
        // below hold.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdConfigItemModel(
                id = id as String,
                display = display as Int,
                refreshTime = refreshTime as Int,
                adId = adId as String,
                type = type as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The five field types use primitive Int, followed by the mask Int and the marker
                // type. This list must follow the model's properties and their order.
                localConstructor = AdConfigItemModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // A null id or adId is passed unchanged because its set bit makes the constructor use
            // the default; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                id,
                display,
                refreshTime,
                adId,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdConfigItemModel?) {
        // Null models are refused; wrap this adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("display")
        intAdapter.toJson(writer, value_.display)
        writer.name("refresh_time")
        intAdapter.toJson(writer, value_.refreshTime)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 39 matches the length of GeneratedJsonAdapter(AdConfigItemModel).
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdConfigItemModel").append(')')
    }
}
