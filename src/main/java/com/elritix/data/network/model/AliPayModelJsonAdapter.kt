/*
 * Maps AliPayModel to and from JSON, where the model's order property travels under the key
 * "payload". fromJson reads that one string and, when it is present, builds the model directly.
 * When it is absent, fromJson invokes a cached mask-taking constructor found by reflection. toJson
 * writes payload from order and rejects a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class AliPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<AliPayModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<AliPayModel>? = null

    override fun fromJson(reader: JsonReader): AliPayModel? {
        reader.beginObject()
        var order: String? = null

        // Bit 0 stands for order and is cleared once payload has been read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null payload throws, so order is never null when mask0 is -2.
                    order = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("order", "payload", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The cast is only reached when payload was read, because only then is mask0 -2.
        return if (mask0 == -2) {
            AliPayModel(order = order as String)
        } else {
            val localConstructor = constructorRef
                ?: AliPayModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // order is null here and mask0 is -1, which leaves the value of that parameter to the
            // model's constructor.
            localConstructor.newInstance(order, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AliPayModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AliPayModel)") }
}
