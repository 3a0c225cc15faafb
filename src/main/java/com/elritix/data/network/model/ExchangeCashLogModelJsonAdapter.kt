/*
 * Reads and writes ExchangeCashLogModel as a JSON object with the same ten keys that its @Json
 * annotations name. fromJson records which keys appeared in a bit mask. With all ten present, it
 * builds the object directly; with any missing, it hands the mask to the Kotlin defaults
 * constructor, which is found once by reflection and kept in constructorRef, so absent integers
 * become 0 and absent strings become empty. toJson writes every property back in the order of the
 * options list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class ExchangeCashLogModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeCashLogModel>() {
    /**
     * Index i here is when-branch i in fromJson and the mask bit i that branch clears, so
     * inserting or reordering a key means changing all three; -1 means an unlisted key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "channel",
        "cash", "timeline", "complete_time", "status", "status_text", "type_text", "channel_text")

    /**
     * This single primitive-int adapter reads and writes all seven Int properties, and
     * stringAdapter below does the same for the three String ones.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "statusText")

    /**
     * Stays null until the first input with a missing key needs the defaults constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ExchangeCashLogModel>? = null

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): ExchangeCashLogModel {
        // The placeholder zeros keep newInstance from receiving null for primitive int parameters
        // in the defaults path.
        var id: Int? = 0
        var userId: Int? = 0
        var channel: Int? = 0
        var cash: Int? = 0
        var timeline: Int? = 0
        var completeTime: Int? = 0
        var status: Int? = 0
        var statusText: String? = null
        var typeText: String? = null
        var channelText: String? = null
        // A bit that is still set marks a parameter left to its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id",
                        "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A null value is rejected rather than defaulted: an explicit "user_id": null
                    // throws, while leaving user_id out yields 0.
                    userId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userId",
                        "user_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    channel = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("channel",
                        "channel", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    cash = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("cash",
                        "cash", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    timeline = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("timeline",
                        "timeline", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    completeTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("completeTime",
                        "complete_time", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status",
                        "status", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    statusText = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("statusText",
                        "status_text", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    typeText = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("typeText",
                        "type_text", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    channelText = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("channelText",
                        "channel_text", reader)
                    // Clearing bit 9 (0x200) here is the last of the ten, so with every key read
                    // the mask equals 0xfffffc00.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an empty object {} leaves mask0 at -1, which is not 0xfffffc00, so every
        // property takes its default of zero or an empty string.
        if (mask0 == 0xfffffc00.toInt()) {
            // Every parameter was read, so the primary constructor is called directly.
            return ExchangeCashLogModel(
                    id = id as Int ,
                    userId = userId as Int ,
                    channel = channel as Int ,
                    cash = cash as Int ,
                    timeline = timeline as Int ,
                    completeTime = completeTime as Int ,
                    status = status as Int ,
                    statusText = statusText as String ,
                    typeText = typeText as String ,
                    channelText = channelText as String 
            )
        } else {
            // Missing values are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<ExchangeCashLogModel> = this.constructorRef
                ?: ExchangeCashLogModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The eleventh argument tells the constructor which parameters to replace with their
            // defaults, and the trailing null fills the marker parameter that tells this
            // constructor apart from the primary one.
            return localConstructor.newInstance(
                    id,
                    userId,
                    channel,
                    cash,
                    timeline,
                    completeTime,
                    status,
                    statusText,
                    typeText,
                    channelText,
                    mask0,
                    null
            )
        }
    }

    /**
     * Throws NullPointerException for a null value; wrapping with nullSafe() makes null write as
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: ExchangeCashLogModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
            // Keys are written even when they hold default values, so the output always comes back
            // through fromJson on the direct constructor path.
            writer.name("id")
            intAdapter.toJson(writer, value_.id)
            writer.name("user_id")
            intAdapter.toJson(writer, value_.userId)
            writer.name("channel")
            intAdapter.toJson(writer, value_.channel)
            writer.name("cash")
            intAdapter.toJson(writer, value_.cash)
            writer.name("timeline")
            intAdapter.toJson(writer, value_.timeline)
            writer.name("complete_time")
            intAdapter.toJson(writer, value_.completeTime)
            writer.name("status")
            intAdapter.toJson(writer, value_.status)
            writer.name("status_text")
            stringAdapter.toJson(writer, value_.statusText)
            writer.name("type_text")
            stringAdapter.toJson(writer, value_.typeText)
            writer.name("channel_text")
            stringAdapter.toJson(writer, value_.channelText)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact result length: 21 for the prefix, 20 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ExchangeCashLogModel").append(')')
        }
}
