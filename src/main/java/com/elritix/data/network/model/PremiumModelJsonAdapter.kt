/*
 * Converts PremiumModel to and from a JSON object with ten fixed keys using Moshi. Reading walks
 * the object once, stores each known key in a local and clears that key's bit in a mask. The final
 * mask decides between the primary constructor and a defaults constructor that is found by
 * reflection and cached in a field after the first lookup. Writing emits the same ten keys in one
 * fixed order. Both directions share the two delegate adapters built from the Moshi instance when
 * the adapter is created.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class PremiumModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PremiumModel>() {
    /**
     * selectName returns a name's position in this list. The when branches in fromJson and the bit
     * each one clears follow this order: "id" is 0 with bit 0x1, and "action" is 9 with bit 0x200.
     */
    private val options: JsonReader.Options =
        JsonReader.Options
            .of(
                "id",
                "premium_coin",
                "premium_remain",
                "premium_create",
                "premium_end",
                "type",
                "status",
                "desc",
                "action_name",
                "action",
            )

    /**
     * All six Int properties share this adapter: id, premium_coin, premium_remain, premium_create,
     * premium_end and status.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    /**
     * The four String properties share this adapter: type, desc, action_name and action.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type",
        )

    /**
     * The defaults constructor is stored here after the first lookup. The field is volatile, so
     * other threads see the stored value, and two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PremiumModel>? = null

    /**
     * The reader must be positioned at the start of an object. beginObject and endObject consume
     * that object in full.
     */
    override fun fromJson(reader: JsonReader): PremiumModel {
        // These starting values matter only on the defaults-constructor path, where the
        // constructor replaces any argument whose mask bit is still set.
        var id: Int? = 0
        var coin: Int? = 0
        var remain: Int? = 0
        var createTime: Int? = 0
        var endTime: Int? = 0
        var type: String? = null
        var status: Int? = 0
        var desc: String? = null
        var buttonText: String? = null
        var action: String? = null
        // Each bit still set marks a property that was not read and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, it is read twice and the later value wins. Its bit is
            // already clear after the first read.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a known key is raised as an error rather than falling back
                    // to a default. An explicit null therefore never reaches either constructor.
                    id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    coin =
                        intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("coin", "premium_coin", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    remain =
                        intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("remain", "premium_remain", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    createTime =
                        intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("createTime", "premium_create", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    endTime =
                        intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("endTime", "premium_end", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    status =
                        intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    buttonText =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("buttonText", "action_name", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    action =
                        stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all ten bits leaves exactly the inverse of 0x3ff, which is 0xfffffc00. If only
        // "id" and "type" arrive, mask0 is -1 with 0x1 and 0x20 cleared, giving 0xffffffde, so the
        // else branch runs.
        if (mask0 == 0xfffffc00.toInt()) {
            // All properties were read, so the primary constructor can be used directly.
            return PremiumModel(
                id = id as Int,
                coin = coin as Int,
                remain = remain as Int,
                createTime = createTime as Int,
                endTime = endTime as Int,
                type = type as String,
                status = status as Int,
                desc = desc as String,
                buttonText = buttonText as String,
                action = action as String,
            )
        } else {
            // The signature is the ten property types, then the Int mask, then the marker type. It
            // must match PremiumModel's defaults constructor, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<PremiumModel> =
                this.constructorRef
                    ?: PremiumModel::class.java
                        .getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                coin,
                remain,
                createTime,
                endTime,
                type,
                status,
                desc,
                buttonText,
                action,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: PremiumModel?,
    ) {
        // Null values are rejected here. Wrapping the adapter with nullSafe makes it write a JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys and their order mirror options. Output read back through fromJson therefore
        // clears all ten bits and takes the direct constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("premium_coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium_remain")
        intAdapter.toJson(writer, value.remain)
        writer.name("premium_create")
        intAdapter.toJson(writer, value.createTime)
        writer.name("premium_end")
        intAdapter.toJson(writer, value.endTime)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the result's length: "GeneratedJsonAdapter(" is 21 characters,
     * "PremiumModel" is 12 and ")" is 1.
     */
    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(").append("PremiumModel").append(')') }
}
