/*
 * Reads and writes OrderModel's two int fields, fee and type, as a JSON object. fromJson clears
 * bit 0 or bit 1 of mask0 as each name is seen and rejects explicit nulls. With both fields
 * present it calls the constructor directly; otherwise it uses a cached reflective constructor
 * that applies the defaults. toJson always writes both names.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class OrderModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderModel>() {

    /**
     * Filled lazily on the first read that is missing a field, and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<OrderModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("fee", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "fee")

    override fun toString(): String = "GeneratedJsonAdapter(OrderModel)"

    override fun fromJson(reader: JsonReader): OrderModel {
        // Placeholders only; through the mask, an absent field's value is replaced by its default.
        var fee: Int? = 0
        var type: Int? = 0
        // Bits still set in mask0 mark parameters left to their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fee = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee",
                            reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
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
        // -4 is -1 with bits 0 and 1 cleared, so both fields came from the JSON.
        if (mask0 == -4) {
            return OrderModel(
                fee as Int,
                type as Int
            )
        } else {
            // The signature is fee, type, the int mask and the marker. For example, {"fee": 5}
            // leaves mask0 at -2, so bit 1 makes the constructor use the default for type while
            // fee stays 5.
            val localConstructor: Constructor<OrderModel> = this.constructorRef
                ?: OrderModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets this synthetic constructor
            // apart from the plain one.
            return localConstructor.newInstance(fee, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fee")
        intAdapter.toJson(writer, value.fee)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
