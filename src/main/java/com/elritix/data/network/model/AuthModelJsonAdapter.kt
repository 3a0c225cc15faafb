/*
 * Converts AuthModel to and from JSON with Moshi and hands the nested user object to Moshi's
 * UserModel adapter. Only token has a default, so only its bit in mask is tracked. user is
 * required in both construction paths, and a missing user fails with Util.missingProperty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AuthModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token")

    private val userModelAdapter: JsonAdapter<UserModel> = moshi.adapter(UserModel::class.java,
        emptySet(), "user")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    @Volatile
    private var constructorRef: Constructor<AuthModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AuthModel)"

    override fun fromJson(reader: JsonReader): AuthModel {
        var user: UserModel? = null
        var token: String? = null
        // Bit 1 matches token's parameter position; bit 0 belongs to user, which has no default,
        // so it is never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Reading user leaves mask untouched because it has no default to replace.
                0 -> user = userModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                    "user", reader)
                1 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)

                    // $mask = $mask and (1 shl 1).inv()
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with only bit 1 cleared, meaning token was present.
        return if (mask == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AuthModel(
                user = user ?: throw Util.missingProperty("user", "user", reader),
                token = token as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localKotlinConstructor = this.constructorRef ?:
                AuthModel::class.java.getDeclaredConstructor(UserModel::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    this.constructorRef = it
                }
            // Example: {"user":{...}} without token keeps mask at -1, so this path runs and token
            // becomes ""; the user check still throws if that key was absent.
            localKotlinConstructor.newInstance(
                user ?: throw Util.missingProperty("user", "user", reader),
                token,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // user is written first, then token, matching the options order.
        writer.beginObject()
        writer.name("user")
        userModelAdapter.toJson(writer, value.user)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
