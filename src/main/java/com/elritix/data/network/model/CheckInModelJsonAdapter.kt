/*
 * Reads and writes CheckInModel objects with Moshi through the keys premium, lottery_list and
 * double. fromJson clears one mask bit per key it finds and builds the model directly when all
 * three appeared. Otherwise it passes the mask to a cached reflective defaults constructor, so
 * absent properties keep their declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class CheckInModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckInModel>() {
    /**
     * Indices 0, 1 and 2 here map to the when branches and to mask bits 0x1, 0x2 and 0x4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("premium", "lottery_list", "double")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "premium")

    /**
     * lottery_list is decoded as a primitive int array, so its JSON value must be an array of
     * numbers.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "list")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "double")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CheckInModel>? = null

    override fun fromJson(reader: JsonReader): CheckInModel {
        var premium: Int? = 0
        var list: IntArray? = null
        var double: Boolean? = false
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    premium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "premium",
                        "premium",
                        reader,
                    )
                    // Clears bit 0; the hex constants are the same single-bit masks as 1.inv(),
                    // 2.inv() and 4.inv().
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    list = intArrayAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "list",
                        "lottery_list",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    double = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "double",
                        "double",
                        reader,
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All three keys present leaves -1 with bits 0 to 2 cleared, giving 0xfffffff8. If only
        // "premium" came, the mask is 0xfffffffe, and list and double take their defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CheckInModel(
                premium = premium!!,
                list = list as IntArray,
                double = double!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CheckInModel> = this.constructorRef ?:
            CheckInModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                IntArray::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the constructor lookup above: the three values, the mask, then null
            // for the marker. The null placeholder for an absent list is ignored because its bit
            // is set.
            localConstructor.newInstance(
                premium,
                list,
                double,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects null unless the caller wraps the adapter with nullSafe, then writes all three keys
     * under the names fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: CheckInModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("lottery_list")
        intArrayAdapter.toJson(writer, value_.list)
        writer.name("double")
        booleanAdapter.toJson(writer, value_.double)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CheckInModel)"
}
