/*
 * Converts between a JSON object and PaymentOrderModel with Moshi. fromJson matches each of eleven
 * known keys and decodes the value with the shared int, double or string adapter. It also clears
 * that key's bit in a mask and skips unknown keys. If every key was seen, it calls the constructor
 * directly. Otherwise it uses the cached reflected default-arguments constructor, so the model's
 * defaults fill the gaps. toJson writes all eleven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil

import java.lang.reflect.Constructor

/* ktlint-disable */
// @formatter:off
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "LocalVariableName", "SpellCheckingInspection", "LocalVariableName")
class PaymentOrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentOrderModel>() {

    /**
     * A key's position in this list is its branch number in fromJson, from order_coin at 0 to
     * paypal_url at 10. Reordering requires renumbering the branches and the mask bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_coin", "order_premium", "order_fee", "order_create",
        "order_id", "order_status", "order_status_desc", "expiry_time", "product_id", "channel_code", "paypal_url")

    /**
     * This one adapter serves coin, premium, createTime, status and expiryTime. The string adapter
     * below likewise serves all five text properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "coin")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Set the first time a response lacks some key. Volatile so that a constructor cached by one
     * thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentOrderModel>? = null

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(PaymentOrderModel)") }

    override fun fromJson(reader: JsonReader): PaymentOrderModel {
        var coin: Int = 0
        var premium: Int = 0
        var price: Double = 0.0
        var createTime: Int = 0
        // Strings start null. A null reaches the constructor only while its mask bit is still set,
        // and in that case the default empty string replaces it.
        var id: String? = null
        var status: Int = 0
        var statusDesc: String? = null
        var expiryTime: Int = 0
        var skuId: String? = null
        var channel: String? = null
        var paypalUrl: String? = null
        // Bit n matches option index n, with values from 1 for order_coin to 1024 for paypal_url.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any key throws rather than taking the default, because
                    // defaults apply only to missing keys.
                    coin = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("coin", "order_coin", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("premium", "order_premium", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    price = doubleAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("price", "order_fee", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    createTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("createTime", "order_create", reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "order_id", reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    status = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status", "order_status", reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    statusDesc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("statusDesc", "order_status_desc",
                        reader)
                    mask = mask and (64.inv())
                }
                7 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask = mask and (128.inv())
                }
                8 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("skuId", "product_id", reader)
                    mask = mask and (256.inv())
                }
                9 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("channel", "channel_code", reader)
                    mask = mask and (512.inv())
                }
                10 -> {
                    paypalUrl = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("paypalUrl", "paypal_url", reader)
                    mask = mask and (1024.inv())
                }
            }
        }
        reader.endObject()
        // All eleven properties present: call the primary constructor, else let the default-args constructor fill gaps.
        return if (mask == 0xfffff800.toInt()) {
            // All eleven bits cleared gives -1 minus 2047, which is -2048 or 0xFFFFF800. Each
            // string was assigned a non-null value, so the casts hold.
            @Suppress("UNCHECKED_CAST")
            PaymentOrderModel(
                coin = coin,
                premium = premium,
                price = price,
                createTime = createTime,
                id = id as String,
                status = status,
                statusDesc = statusDesc as String,
                expiryTime = expiryTime,
                skuId = skuId as String,
                channel = channel as String,
                paypalUrl = paypalUrl as String
            )
        } else {
            // The types follow the primary constructor's order. The Double sits third for price,
            // and the Strings sit at positions 5, 7, 9, 10 and 11. A trailing int mask and the
            // marker end the list. Any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<PaymentOrderModel> = this.constructorRef ?:
            PaymentOrderModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, a response with only order_id and order_status clears bits 16 and 32,
            // leaving mask -49 (0xFFFFFFCF). The other nine properties then take 0, 0.0 or "".
            localConstructor.newInstance(coin, premium, price, createTime, id, status, statusDesc, expiryTime, skuId,
                channel, paypalUrl, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentOrderModel?) {
        if (value == null) {
            // A null model is refused. Wrapping this adapter with nullSafe writes it as JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Defaults are written too, so a model decoded from a partial response comes back out with
        // all eleven keys.
        writer.beginObject()
        writer.name("order_coin")
        intAdapter.toJson(writer, value.coin)

        writer.name("order_premium")
        intAdapter.toJson(writer, value.premium)

        writer.name("order_fee")
        doubleAdapter.toJson(writer, value.price)

        writer.name("order_create")
        intAdapter.toJson(writer, value.createTime)

        writer.name("order_id")
        stringAdapter.toJson(writer, value.id)

        writer.name("order_status")
        intAdapter.toJson(writer, value.status)

        writer.name("order_status_desc")
        stringAdapter.toJson(writer, value.statusDesc)

        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)

        writer.name("product_id")
        stringAdapter.toJson(writer, value.skuId)

        writer.name("channel_code")
        stringAdapter.toJson(writer, value.channel)

        writer.name("paypal_url")
        stringAdapter.toJson(writer, value.paypalUrl)

        writer.endObject()
    }
}
