/*
 * Converts RegisterModel to and from JSON, using one non-null string adapter for all four fields:
 * mobile, password, smscode and nickname. fromJson rejects an explicit null for any of them and
 * clears one mask bit for each name it sees. If all four appear, the direct constructor is used;
 * otherwise a cached reflective constructor fills defaults for the absent ones. toJson writes all
 * four names in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class RegisterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterModel>() {

    @Volatile
    private var constructorRef: Constructor<RegisterModel>? = null

    /**
     * Position in this list is the index selectName returns, and it must match both the when
     * branches and the bit each one clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mobile", "password", "smscode", "nickname")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mobile")

    override fun toString(): String = "GeneratedJsonAdapter(RegisterModel)"

    override fun fromJson(reader: JsonReader): RegisterModel {
        // Absent fields stay null and are passed on as null; the set mask bit makes the
        // constructor substitute the default.
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null
        var nickName: String? = null
        // Bits still set in mask0 mark parameters left to their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                            "mobile", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                            "password", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // Unlike in PasswordModel, smscode here is non-null: a JSON null throws, and
                    // only an absent name falls back to the default.
                    smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsCode",
                            "smscode", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    nickName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickName",
                            "nickname", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, meaning all four names were read. The casts hold
        // because each branch rejected null.
        if (mask0 == -16) {
            return RegisterModel(
                mobile as String,
                password as String,
                smsCode as String,
                nickName as String
            )
        } else {
            // For example, a body with only mobile and password gives mask0 = -4. Bits 2 and 3
            // make the constructor use defaults for smsCode and nickName, and the nulls passed for
            // them are ignored.
            val localConstructor: Constructor<RegisterModel> = this.constructorRef
                ?: RegisterModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 and a null marker follow the four values, matching the parameter list looked
            // up above.
            return localConstructor.newInstance(mobile, password, smsCode, nickName, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RegisterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mobile")
        // Each property is non-null, so the shared non-null adapter writes every field as a
        // string.
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("smscode")
        stringAdapter.toJson(writer, value.smsCode)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickName)
        writer.endObject()
    }
}
