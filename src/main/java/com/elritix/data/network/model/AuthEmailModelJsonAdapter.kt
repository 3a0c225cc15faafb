/*
 * Reads and writes AuthEmailModel JSON with Moshi, using the same mask scheme as the other
 * adapters here. Each recognised key clears one bit. A mask with the low three bits cleared goes
 * to the plain constructor, and any other mask goes to the cached defaults constructor. email and
 * password go through a non-null string adapter, while email_code uses a nullable one.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AuthEmailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthEmailModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "email_code", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    /**
     * Accepts JSON null for email_code, so a null value is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "emailCode")

    @Volatile
    private var constructorRef: Constructor<AuthEmailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthEmailModel)"

    override fun fromJson(reader: JsonReader): AuthEmailModel {
        var email: String? = null
        var emailCode: String? = null
        var password: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)

                    // $mask = $mask and (1 shl 0).inv()
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null still clears bit 1, so the model keeps null instead of the
                    // default ""; only an absent key produces "".
                    emailCode = nullableStringAdapter.fromJson(reader)

                    // $mask = $mask and (1 shl 1).inv()
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)

                    // $mask = $mask and (1 shl 2).inv()
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are cleared, so email and password were assigned non-null
        // values and their casts hold, while emailCode needs no cast.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AuthEmailModel(
                email = email as String,
                emailCode = emailCode,
                password = password as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localKotlinConstructor = this.constructorRef ?:
                AuthEmailModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it
                }
            // Example: a body with only email and password leaves bit 1 set and mask at
            // 0xfffffffd, so the constructor substitutes "" for the null emailCode.
            localKotlinConstructor.newInstance(
                email,
                emailCode,
                password,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthEmailModel?) {
        // Rejects a null model before any output is written, as the other adapters do.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("email_code")
        nullableStringAdapter.toJson(writer, value.emailCode)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
