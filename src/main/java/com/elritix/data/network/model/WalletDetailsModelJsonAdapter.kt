/*
 * Converts WalletDetailsModel to and from a JSON object with eight snake_case keys mapped to
 * camelCase properties. fromJson accepts the keys in any order and reads each one through a shared
 * Int or String adapter. Each key it reads clears one bit of a mask. If all eight keys were
 * present, the model is built directly. Otherwise a reflectively found defaults constructor,
 * cached in a shared field, receives the mask so that missing properties take their defaults.
 * toJson writes all eight keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class WalletDetailsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletDetailsModel>() {

    /**
     * The order of keys here sets the index that selectName returns, and so the when-branch and
     * mask bit for each key: "id" is index 0 with bit 0x01, and "title" is index 7 with bit 0x80.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "user_id",
            "target_id", "gold_num", "cash_num", "timeline", "client_time", "title",
        )

    /**
     * A single adapter serves all five Int properties, not only id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        setOf(),
        "id",
    )

    /**
     * Likewise shared by gold_num, cash_num and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "goldNum"
    )

    /**
     * Filled on the first fromJson call that lacks a key and reused afterwards. It is volatile so
     * other threads see the stored constructor, but concurrent first calls may each do the lookup.
     */
    @Volatile
    private var _constructorRef: Constructor<WalletDetailsModel>? = null

    override fun fromJson(reader: JsonReader): WalletDetailsModel {
        // The ints start at 0 and the strings at null. A value that stays unset is passed only on
        // the reflective path, where its still-set mask bit makes the constructor ignore it.
        var intVar_id: Int? = 0
        var intVar_userId: Int? = 0
        var intVar_targetId: Int? = 0
        var stringVar_goldNum: String? = null
        var stringVar_cashNum: String? = null
        var intVar_timeline: Int? = 0
        var intVar_clientTime: Int? = 0
        var stringVar_title: String? = null
        // A set bit means "use the default"; each parsed key clears its own bit.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped along with their values, nested ones
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v = intAdapter.fromJson(reader) as Int?
                    if (_v == null) {
                        // An explicit JSON null is rejected rather than treated as missing, and
                        // the exception names both the property and the JSON key.
                        throw JsonUtil.unexpectedNull("id", "id", reader)
                    }
                    intVar_id = _v
                    mask1 = mask1 and 0x00000001.inv()
                }
                1 -> {
                    val _v = intAdapter.fromJson(reader) as Int?
                    if (_v == null) {
                        throw JsonUtil.unexpectedNull("userId", "user_id", reader)
                    }
                    intVar_userId = _v
                    mask1 = mask1 and 0x00000002.inv()
                }
                2 -> {
                    val _v = intAdapter.fromJson(reader) as Int?
                    if (_v == null) {
                        throw JsonUtil.unexpectedNull("targetId", "target_id", reader)
                    }
                    intVar_targetId = _v
                    mask1 = mask1 and 0x00000004.inv()
                }
                3 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        throw JsonUtil.unexpectedNull("goldNum", "gold_num", reader)
                    }
                    stringVar_goldNum = _v
                    mask1 = mask1 and 0x00000008.inv()
                }
                4 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        throw JsonUtil.unexpectedNull("cashNum", "cash_num", reader)
                    }
                    stringVar_cashNum = _v
                    mask1 = mask1 and 0x00000010.inv()
                }
                5 -> {
                    val _v = intAdapter.fromJson(reader) as Int?
                    if (_v == null) {
                        throw JsonUtil.unexpectedNull("timeline", "timeline", reader)
                    }
                    intVar_timeline = _v
                    mask1 = mask1 and 0x00000020.inv()
                }
                6 -> {
                    val _v = intAdapter.fromJson(reader) as Int?
                    if (_v == null) {
                        throw JsonUtil.unexpectedNull("clientTime", "client_time", reader)
                    }
                    intVar_clientTime = _v
                    mask1 = mask1 and 0x00000040.inv()
                }
                7 -> {
                    val _v = stringAdapter.fromJson(reader)
                    if (_v == null) {
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    }
                    stringVar_title = _v
                    mask1 = mask1 and 0x00000080.inv()
                }
                else -> {
                }
            }
        }

        reader.endObject()
        // -256 is 0xFFFFFF00, the value with exactly the low eight bits cleared. That means all
        // eight keys were read, so the plain constructor can take every value.
        return if (mask1 == -256) {
            return WalletDetailsModel(
                id = intVar_id!!,
                userId = intVar_userId!!,
                targetId = intVar_targetId!!,
                goldNum = stringVar_goldNum as String,
                cashNum = stringVar_cashNum as String,
                timeline = intVar_timeline!!,
                clientTime = intVar_clientTime!!,
                title = stringVar_title as String
            )
        } else {
            // Example: an object with only "id" and "title" leaves mask1 at 0xFFFFFF7E. Bits 0x02
            // through 0x40 stay set, so userId through clientTime take their defaults.
            var localMask = mask1

            @Suppress("UNCHECKED_CAST")
            var localConstructor = _constructorRef
            if (localConstructor == null) {
                // Kotlin's synthetic defaults constructor takes the eight values, then an Int mask
                // and a marker argument. The types must match it exactly, or the lookup throws
                // NoSuchMethodException.
                localConstructor =
                    WalletDetailsModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, //id
                        Int::class.javaPrimitiveType, //user_id
                        Int::class.javaPrimitiveType, //target_id
                        String::class.java, //gold_num
                        String::class.java, //cash_num
                        Int::class.javaPrimitiveType, //timeline
                        Int::class.javaPrimitiveType, //client_time
                        String::class.java, //title
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER

                        ).also { _constructorRef = it }
            }
            // Arguments follow the declared parameter order, and the trailing null fills the
            // marker parameter.
            @Suppress("UNCHECKED_CAST")
            localConstructor.newInstance(
                //WalletDetailsModel constructor args
                intVar_id,
                intVar_userId,
                intVar_targetId,
                stringVar_goldNum,
                stringVar_cashNum,
                intVar_timeline,
                intVar_clientTime,
                stringVar_title,
                //mask
                localMask as Int,
                //Default constructor marker
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WalletDetailsModel?) {
        // A null model is refused here; callers must wrap the adapter with nullSafe() to emit JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each property is written under the same key fromJson reads, so reading this output back
        // yields the same eight values.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, (value as WalletDetailsModel).id)

        writer.name("user_id")
        intAdapter.toJson(writer, (value as WalletDetailsModel).userId)

        writer.name("target_id")
        intAdapter.toJson(writer, (value as WalletDetailsModel).targetId)

        writer.name("gold_num")
        stringAdapter.toJson(writer, (value as WalletDetailsModel).goldNum)

        writer.name("cash_num")
        stringAdapter.toJson(writer, (value as WalletDetailsModel).cashNum)

        writer.name("timeline")
        intAdapter.toJson(writer, (value as WalletDetailsModel).timeline)

        writer.name("client_time")
        intAdapter.toJson(writer, (value as WalletDetailsModel).clientTime)

        writer.name("title")
        stringAdapter.toJson(writer, (value as WalletDetailsModel).title)

        writer.endObject()
    }

    /**
     * The capacity 40 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(WalletDetailsModel)")
    }

}
