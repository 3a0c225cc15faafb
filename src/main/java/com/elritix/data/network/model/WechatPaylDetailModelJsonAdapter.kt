/*
 * Converts WechatPaylDetailModel to and from a JSON object of seven string keys, each of which
 * must be non-null when present. fromJson matches each key through options, stores its value and
 * clears that key's mask bit. A full set of keys goes to the plain constructor. Any gap sends the
 * values and the mask to a reflective defaults constructor cached in constructorRef. toJson writes
 * all seven keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class WechatPaylDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WechatPaylDetailModel>() {

    /**
     * Index order sets the branch and bit for each key: "appid" is index 0 with bit 0x01, and
     * "sign" is index 6 with bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appid",
        "partnerid",
        "prepayid",
        "package",
        "noncestr",
        "timestamp", "sign"
    )

    /**
     * One adapter is shared by all seven properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "appid"
    )

    /**
     * Set on the first fromJson call that lacks a key. It is volatile so other threads see it,
     * though concurrent first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WechatPaylDetailModel>? = null

    override fun fromJson(reader: JsonReader): WechatPaylDetailModel {
        // With every bit set, each property uses its default until its key is read.
        var mask0 = -1
        reader.beginObject()

        var string1: String? = null
        var string2: String? = null
        var string3: String? = null
        var string4: String? = null
        var string5: String? = null
        var string6: String? = null
        var string7: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, including nested ones.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val string1Temp = stringAdapter.fromJson(reader)
                    if (string1Temp == null) {
                        // A JSON null for any key throws, naming the property and the key.
                        throw JsonUtil.unexpectedNull(
                            "appid", "appid", reader
                        )
                    } else {
                        string1 = string1Temp
                        mask0 = mask0 and 0x01.inv()
                    }
                }
                1 -> {
                    val string2Temp = stringAdapter.fromJson(reader)
                    if (string2Temp == null) {
                        throw JsonUtil.unexpectedNull("partnerid", "partnerid", reader)
                    } else {
                        string2 = string2Temp
                        mask0 = mask0 and 0x02.inv()
                    }
                }
                2 -> {
                    val string3Temp = stringAdapter.fromJson(reader)
                    if (string3Temp == null) {
                        throw JsonUtil.unexpectedNull("prepayid", "prepayid", reader)
                    } else {
                        string3 = string3Temp
                        mask0 = mask0 and 0x04.inv()
                    }
                }
                3 -> {
                    val string4Temp = stringAdapter.fromJson(reader)
                    if (string4Temp == null) {
                        // The JSON key "package" is carried by the property packageField, so the
                        // error names both.
                        throw JsonUtil.unexpectedNull("packageField", "package", reader)
                    } else {
                        string4 = string4Temp
                        mask0 = mask0 and 0x08.inv()
                    }
                }
                4 -> {
                    val string5Temp = stringAdapter.fromJson(reader)
                    if (string5Temp == null) {
                        throw JsonUtil.unexpectedNull(
                            "noncestr", "noncestr", reader
                        )
                    } else {
                        string5 = string5Temp
                        mask0 = mask0 and 0x10.inv()
                    }
                }
                5 -> {
                    val string6Temp = stringAdapter.fromJson(reader)
                    if (string6Temp == null) {
                        throw JsonUtil.unexpectedNull("timestamp", "timestamp", reader)
                    } else {
                        string6 = string6Temp
                        mask0 = mask0 and 0x20.inv()
                    }
                }
                6 -> {
                    val string7Temp = stringAdapter.fromJson(reader)
                    if (string7Temp == null) throw JsonUtil.unexpectedNull(
                        "sign", "sign", reader
                    )
                    else {
                        string7 = string7Temp
                        mask0 = mask0 and 0x40.inv()
                    }
                }
            }
        }
        reader.endObject()

        // -128 is 0xFFFFFF80, the value with bits 0x01 to 0x40 all cleared, so all seven keys were
        // seen. Example: without "sign", mask0 stays at -64 with bit 0x40 set, and the else branch
        // runs.
        return if (mask0 == -128) {
            return WechatPaylDetailModel(
                appid = string1 as String,
                partnerid = string2 as String,
                prepayid = string3 as String,
                packageField = string4 as String,
                noncestr = string5 as String,
                timestamp = string6 as String,
                sign = string7 as String
            )
        } else {
            // The parameter list must match the synthetic defaults constructor: seven Strings, the
            // Int mask, then the marker type. A mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor = constructorRef
                ?: WechatPaylDetailModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Strings that were never read are passed as null, and the set bits in mask0 make the
            // constructor ignore them. The final null fills the marker slot.
            localConstructor.newInstance(
                string1, string2, string3, string4, string5, string6, string7, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WechatPaylDetailModel?) {
        // A null model is refused; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appid")
        stringAdapter.toJson(writer, value.appid)

        writer.name("partnerid")
        stringAdapter.toJson(writer, value.partnerid)

        writer.name("prepayid")
        stringAdapter.toJson(writer, value.prepayid)

        // Written under "package", the key that fromJson reads into packageField.
        writer.name("package")
        stringAdapter.toJson(writer, value.packageField)

        writer.name("noncestr")
        stringAdapter.toJson(writer, value.noncestr)

        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)

        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)

        writer.endObject()
    }

    /**
     * 43 equals the length of the appended text.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(WechatPaylDetailModel)")
    }
}
