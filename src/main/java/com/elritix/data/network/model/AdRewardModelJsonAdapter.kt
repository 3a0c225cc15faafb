/*
 * Converts AdRewardModel to and from a JSON object with the keys code, desc, reward, props_reward,
 * msg, is_update_version and advertis_page, using shared Moshi adapters for the Int, String and
 * Boolean values. fromJson reads the keys in any order into locals and clears one mask bit for
 * each key it sees. When every key was present, it calls the plain constructor. Otherwise it calls
 * the Kotlin default-argument constructor, which is looked up once by reflection and cached in
 * constructorRef, so missing keys take the model's defaults. toJson writes all seven keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

public class AdRewardModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdRewardModel>() {
    /**
     * The key order here fixes the indexes that selectName returns. The when branches and the mask
     * bits in fromJson depend on those indexes, so reordering the keys means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "desc",
        "reward",
        "props_reward",
        "msg",
        "is_update_version",
        "advertis_page",
    )

    /**
     * One Int adapter serves code, reward and props_reward; the last argument only names the
     * property in Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isUpdate")

    /**
     * Caches the reflective constructor lookup. Volatile makes a value written by one thread
     * visible to other threads, and concurrent first calls may each do the lookup and store it.
     */
    @Volatile
    private var constructorRef: Constructor<AdRewardModel>? = null

    override fun fromJson(reader: JsonReader): AdRewardModel {
        // Bit i stays set until the key at index i in options is read, and a set bit tells the
        // default-argument constructor to use that parameter's default. For a body with only code
        // and msg, mask ends as -1 & ~1 & ~16 = -18.
        var mask = -1
        var code = 0
        var desc: String? = null
        var reward = 0
        var propsReward = 0
        var msg: String? = null
        var isUpdate = false
        var advertisPage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws the exception built by JsonUtil.unexpectedNull
                    // instead of falling back to a default, and a repeated key overwrites the
                    // earlier value.
                    code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    reward = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "reward",
                        "reward",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    propsReward = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "props_reward",
                        "props_reward",
                        reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("msg", "msg", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    isUpdate =
                        booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "isUpdate",
                            "is_update_version",
                            reader
                        )
                    mask = mask and 32.inv()
                }
                6 -> {
                    advertisPage = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "page",
                        "advertis_page",
                        reader
                    )
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()

        // All seven properties were read; otherwise the synthetic constructor fills in the defaults for unset bits.
        if (mask == -128) {
            // -128 is -1 with bits 0 to 6 cleared (-1 - 127), so this branch runs only when all
            // seven keys were read, which is why desc, msg and advertisPage are non-null here.
            return AdRewardModel(
                code = code,
                desc = desc!!,
                reward = reward,
                propsReward = propsReward,
                msg = msg!!,
                isUpdate = isUpdate,
                advertisPage = advertisPage!!
            )
        }

        // The default-argument constructor takes the seven properties, then the Int mask, then a
        // marker parameter that is passed as null. Strings left null here are replaced by defaults
        // because their bits are still set.
        return (constructorRef ?: run {
            val cs = AdRewardModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            cs
        }).newInstance(
            code,
            desc,
            reward,
            propsReward,
            msg,
            isUpdate,
            advertisPage,
            mask,
            null
        )
    }

    /**
     * Writes every property even when it equals its default, so the output carries all seven keys;
     * a null value is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AdRewardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.name("props_reward")
        intAdapter.toJson(writer, value.propsReward)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("is_update_version")
        booleanAdapter.toJson(writer, value.isUpdate)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.advertisPage)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdRewardModel)"
    }
}
