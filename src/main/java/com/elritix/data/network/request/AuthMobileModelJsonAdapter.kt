/*
 * Maps the mobile and password keys of a login request body to and from AuthMobileModel. A
 * presence bitmask picks the constructor: when both keys are present the primary constructor is
 * used, and otherwise the cached constructor that takes defaults. Serialization always emits both
 * keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AuthMobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthMobileModel>() {
    /**
     * selectName yields 0 for mobile and 1 for password, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mobile")

    /**
     * This is resolved by reflection on the first incomplete object and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<AuthMobileModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthMobileModel)"

    override fun fromJson(reader: JsonReader): AuthMobileModel {
        var mobile: String? = null
        var password: String? = null
        // One bit per property; a cleared bit means the value was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for either field fails the parse instead of falling
                    // back to a default.
                    mobile = stringAdapter.fromJson(reader) ?: throw unexpectedNull("mobile",
                            "mobile", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw unexpectedNull("password",
                            "password", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor is enough.
        if (mask0 == 0x3.inv()) {
            // This path is taken only when mask0 is 0x3.inv(), meaning both bits are cleared. With
            // only mobile present, mask0 is -2 and bit 0x2 is still set, so the defaults
            // constructor is asked to supply password.
            return AuthMobileModel(
                mobile as String,
                password as String
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties.
        val localConstructor: Constructor<AuthMobileModel> = this.constructorRef
            ?: AuthMobileModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // When password is absent it is still null here, but its set bit in mask0 means that null
        // is not used as its value.
        return localConstructor.newInstance(mobile, password, mask0, null)
    }

    /**
     * A null model throws. Both string values are written as they are, password included.
     */
    override fun toJson(writer: JsonWriter, value_: AuthMobileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }
}
