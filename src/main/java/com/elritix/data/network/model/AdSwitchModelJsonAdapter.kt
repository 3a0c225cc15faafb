/*
 * Reads and writes AdSwitchModel as a JSON object with before_time, today_time, real_switch and
 * today_switch, using one Long and one Boolean Moshi adapter. fromJson clears one mask bit for
 * each key it finds. When all four keys were present, it builds the model directly; otherwise it
 * uses the cached default-argument constructor, so absent keys get the model's defaults. toJson
 * writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

public class AdSwitchModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdSwitchModel>() {
    /**
     * Indexes 0 to 3 match the when branches and the mask bits 1, 2, 4 and 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "before_time",
        "today_time",
        "real_switch",
        "today_switch",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "beforeTime",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "realSwitch",
    )

    @Volatile
    private var constructorRef: Constructor<AdSwitchModel>? = null

    override fun fromJson(reader: JsonReader): AdSwitchModel {
        var mask = -1
        var beforeTime = 0L
        var todayTime = 0L
        // These false starting values never reach the model when a switch key is missing: that
        // key's mask bit stays set, so the constructor substitutes the declared default true.
        var realSwitch = false
        var todaySwitch = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    beforeTime = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "beforeTime",
                        "before_time",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    todayTime = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "todayTime",
                        "today_time",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A JSON null for a switch throws instead of defaulting to true.
                    realSwitch = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "realSwitch",
                        "real_switch",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    todaySwitch = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "todaySwitch",
                        "today_switch",
                        reader
                    )
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // All four properties were read; otherwise the synthetic constructor fills in the defaults for unset bits.
        return if (mask == -16) {
            // -16 is -1 with the low four bits cleared, which happens only when every key was
            // read.
            AdSwitchModel(
                beforeTime = beforeTime,
                todayTime = todayTime,
                realSwitch = realSwitch,
                todaySwitch = todaySwitch
            )
        } else {
            (constructorRef ?: run {
                // The parameter types must match the default-argument constructor exactly: the
                // four properties, the Int mask, then the marker, for which null is passed. For
                // example, a body with only today_switch false leaves mask at -9, so both times
                // get 0 and realSwitch gets true.
                val cs = AdSwitchModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                cs
            }).newInstance(
                beforeTime,
                todayTime,
                realSwitch,
                todaySwitch,
                mask,
                null
            )
        }
    }

    /**
     * Null values are refused, and every property is written, including those equal to their
     * defaults.
     */
    override fun toJson(writer: JsonWriter, value: AdSwitchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("before_time")
        longAdapter.toJson(writer, value.beforeTime)
        writer.name("today_time")
        longAdapter.toJson(writer, value.todayTime)
        writer.name("real_switch")
        booleanAdapter.toJson(writer, value.realSwitch)
        writer.name("today_switch")
        booleanAdapter.toJson(writer, value.todaySwitch)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdSwitchModel)"
    }
}
