/*
 * Reads and writes AdsRewardModel as a JSON object with a single "reward" key. fromJson records
 * whether that key was seen in mask0. When the key was present, it builds the model directly. When
 * it was absent, it uses a cached reflective constructor that lets the model apply its default of
 * zero. toJson rejects null and always writes the field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class AdsRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsRewardModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("reward")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "reward")

    @Volatile
    private var constructorRef: Constructor<AdsRewardModel>? = null

    override fun fromJson(reader: JsonReader): AdsRewardModel? {
        var reward = 0

        // Bit 0 tracks reward. It stays set only if the key never appears, and then the
        // constructor substitutes the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for reward throws instead of becoming 0.
                    reward = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("reward", "reward", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared. An empty object leaves mask0 at -1, so the reflective branch
        // runs.
        return if (mask0 == -2) {
            AdsRewardModel(reward = reward)
        } else {
            val localConstructor = constructorRef
                ?: AdsRewardModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The local reward is still 0 here, but the set mask bit makes the model's default
            // apply rather than this value.
            localConstructor.newInstance(reward, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdsRewardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(AdsRewardModel)") }
}
