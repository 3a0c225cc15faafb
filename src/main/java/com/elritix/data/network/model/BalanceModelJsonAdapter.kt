/*
 * Converts between a JSON object and BalanceModel with Moshi. fromJson reads the seven known keys
 * through one shared Int adapter, rejects explicit nulls, clears one mask bit for each key it
 * reads and skips any other key. If all seven keys appeared, it calls the constructor directly.
 * Otherwise it calls the defaults constructor through reflection, passing the mask so the class's
 * own defaults fill every parameter whose bit is still set. toJson always writes all seven keys in
 * the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class BalanceModelJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceModel>() {
    /**
     * Each key's position in this list is the index selectName returns, so it must stay in line
     * with the when branches 0 to 6 in fromJson; a name not in the list yields -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("coin", "premium", "dedicated_premium", "gold_total",
                    "gold_remain", "cash_total", "cash_remain")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "coin")

    @Volatile
    private var constructorRef: Constructor<BalanceModel>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BalanceModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BalanceModel {
        // These zeros are placeholders: a value is used only after its key was read, and the mask
        // tells the constructor to ignore the others.
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var goldTotal: Int? = 0
        var goldRemain: Int? = 0
        var cashTotal: Int? = 0
        var cashRemain: Int? = 0
        // Every bit starts set; bit n (0 to 6) is cleared once key n has been read, so a repeated
        // key overwrites the value but leaves the mask unchanged.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coin = intAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of falling back to the default; only an
                    // absent key gets the default.
                    if (coin == null) {
                        throw JsonUtil.unexpectedNull("coin", "coin", reader)
                    }
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw JsonUtil.unexpectedNull("premium", "premium", reader)
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                    if (dedicatedPremium == null) {
                        throw JsonUtil.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    }
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    goldTotal = intAdapter.fromJson(reader)
                    if (goldTotal == null) {
                        throw JsonUtil.unexpectedNull("goldTotal",
                                "gold_total", reader)
                    }
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    goldRemain = intAdapter.fromJson(reader)
                    if (goldRemain == null) {
                        throw JsonUtil.unexpectedNull("goldRemain",
                                "gold_remain", reader)
                    }
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    cashTotal = intAdapter.fromJson(reader)
                    if (cashTotal == null) {
                        throw JsonUtil.unexpectedNull("cashTotal",
                                "cash_total", reader)
                    }
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    cashRemain = intAdapter.fromJson(reader)
                    if (cashRemain == null) {
                        throw JsonUtil.unexpectedNull("cashRemain",
                                "cash_remain", reader)
                    }
                    mask = mask and 0x00000040.inv()
                }
                -1 -> {
                    // Unknown keys and their values, nested objects included, are consumed and
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xffffff80 has the low seven bits clear, so this matches only when every key appeared;
        // for example, a body with just coin and premium leaves the mask at 0xfffffffc and takes
        // the reflective branch.
        return if (mask == 0xffffff80.toInt()) {
            // All parameters
            BalanceModel(
                    coin = coin as Int,
                    premium = premium as Int,
                    dedicatedPremium = dedicatedPremium as Int,
                    goldTotal = goldTotal as Int,
                    goldRemain = goldRemain as Int,
                    cashTotal = cashTotal as Int,
                    cashRemain = cashRemain as Int
            )
        } else {
            // The parameters are the seven fields, then the Int mask, then the marker type, in
            // exactly the order newInstance passes them below.
            val localConstructor: Constructor<BalanceModel> = this.constructorRef ?:
            BalanceModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    coin,
                    premium,
                    dedicatedPremium,
                    goldTotal,
                    goldRemain,
                    cashTotal,
                    cashRemain,
                    mask,
                    null
            )
        }
    }

    /**
     * A null value throws, so callers must wrap the adapter with nullSafe() to write nulls; keys
     * are written with the same names that options reads.
     */
    override fun toJson(writer: JsonWriter, value: BalanceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("gold_total")
        intAdapter.toJson(writer, value.goldTotal)
        writer.name("gold_remain")
        intAdapter.toJson(writer, value.goldRemain)
        writer.name("cash_total")
        intAdapter.toJson(writer, value.cashTotal)
        writer.name("cash_remain")
        intAdapter.toJson(writer, value.cashRemain)
        writer.endObject()
    }
}
