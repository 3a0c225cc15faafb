/*
 * Converts PasswordModel to and from JSON. Only smsCode has a default, so only it owns a mask bit.
 * mobile and password have no bit and must both appear non-null, or fromJson throws. After the
 * object is read, the mask shows whether smscode was present: if it was, the constructor is called
 * directly; otherwise a cached reflective constructor supplies the smsCode default. toJson writes
 * all three names.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PasswordModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PasswordModel>() {

    @Volatile
    private var constructorRef: Constructor<PasswordModel>? = null

    /**
     * The order must match the when branches below, because selectName returns the index of the
     * name in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password", "smscode")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "mobile")

    /**
     * smscode may be JSON null, so it uses a nullable adapter, while the two required strings
     * share the non-null one.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "smsCode")

    override fun toString(): String = "GeneratedJsonAdapter(PasswordModel)"

    override fun fromJson(reader: JsonReader): PasswordModel {
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null
        // Bits still set in mask0 mark parameters left to their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No mask bit is cleared here, because mobile has no default. A JSON null throws
                // at once, while an absent name is caught after the loop.
                0 -> mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobile",
                        "mobile", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                2 -> {
                    smsCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with only bit 2 cleared, which means smscode was present, even if its value was
        // null.
        if (mask0 == -5) {
            return PasswordModel(
                mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                smsCode
            )
        } else {
            // Reached when smscode was absent: mask0 stays -1, and bit 2 tells the constructor to
            // use the smsCode default. The missing-property checks run in argument order, so a
            // body lacking both names reports mobile.
            val localConstructor: Constructor<PasswordModel> = this.constructorRef
                ?: PasswordModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                mobile ?: throw Util.missingProperty("mobile", "mobile", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                smsCode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PasswordModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("smscode")
        // A null smsCode is written as JSON null, subject to the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.smsCode)
        writer.endObject()
    }
}
