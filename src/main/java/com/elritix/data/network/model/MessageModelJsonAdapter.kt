/*
 * Converts MessageModel to and from a JSON object with an integer code and a string desc. fromJson
 * skips unknown keys, reads code through the Int adapter and desc through the String adapter, and
 * marks each key it sees by clearing a bit in a mask. With both keys present the constructor is
 * called directly; otherwise a reflective constructor, looked up once and cached, receives the
 * mask so the model's defaults apply. toJson writes code then desc.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION", "UNCHECKED_CAST",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)
class MessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageModel>() {
    /**
     * Index 0 is code and index 1 is desc; the branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "desc")

    /**
     * Stays null until a read is missing a key, then is reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<MessageModel>? = null

    override fun fromJson(reader: JsonReader): MessageModel {
        var result: MessageModel
        // Bit 0 is code and bit 1 is desc; a bit still set at the end marks an absent key.
        var mask = 0x3
        // Begins at 0 so the reflective call can unbox it into the constructor's primitive int
        // even when code never appears.
        var code: Int? = 0
        var desc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw JsonUtil.unexpectedNull("code", "code", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both values were read and are non-null.
        if (mask == 0x0) {
            result = MessageModel(
                code = code!!,
                desc = desc!!
            )
        } else {
            val constructor: Constructor<MessageModel> = this.constructorRef
            ?: MessageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, JsonUtil.defaultConstructorMarker)
            this.constructorRef = constructor
            // Example: an object with only desc ends with mask 0x1, so code is passed as 0 with
            // mask 1 and the model uses its default 0.
            result = constructor.newInstance(code, desc, mask, null)
        }
        return result

    }

    override fun toJson(writer: JsonWriter, value: MessageModel?) {
        // A null model is refused; both keys are written even when they hold their defaults.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MessageModel" + ")"
    }
}
