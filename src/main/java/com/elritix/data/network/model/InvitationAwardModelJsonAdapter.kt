/*
 * Reads and writes InvitationAwardModel as a JSON object whose only key is cash, which maps to
 * money. fromJson clears a mask bit when cash arrives and uses the ordinary constructor in that
 * case; otherwise it uses the reflective constructor that supplies the default. toJson always
 * writes cash.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

internal class InvitationAwardModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvitationAwardModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cash")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "money")

    @Volatile
    private var constructorRef: Constructor<InvitationAwardModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InvitationAwardModel)"

    override fun fromJson(reader: JsonReader): InvitationAwardModel {

        // The starting 0 is only a placeholder. When cash is absent, bit 0 stays set, and the
        // synthetic constructor uses the declared default instead.
        var money: Int? = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result aborts parsing with an error that names both money and the key
                    // cash.
                    money = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("money", "cash", reader)
                    mask = mask and 1.inv()
                }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()

        // For example, {"cash": 5} leaves mask at -2 and builds the model directly, while {}
        // leaves it at -1, so money falls back to 0.
        if (mask == 1.inv()) {
            return InvitationAwardModel(money as Int)
        }

        // Missing fields go through the synthetic constructor that applies the defaults.
        return (constructorRef
            ?: InvitationAwardModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it })
            .newInstance(money, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: InvitationAwardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cash")
        intAdapter.toJson(writer, value.money)
        writer.endObject()
    }
}
