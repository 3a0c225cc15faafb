/*
 * Converts between a JSON object and PaymentChannelsPayListModel with Moshi. fromJson hands each
 * known key's value to its delegate adapter and records the keys it has seen in a bitmask. It then
 * calls the primary constructor directly, or calls the reflected default-arguments constructor,
 * which it caches. toJson always writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil

import java.lang.reflect.Constructor

/* ktlint-disable */
// @formatter:off
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier", "LocalVariableName", "SpellCheckingInspection", "LocalVariableName")
class PaymentChannelsPayListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentChannelsPayListModel>() {

    /**
     * Index order here drives the when branches in fromJson: selectName returns 0 for channel_list
     * through 3 for user_prize_number, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_list", "charge_list", "is_review", "user_prize_number")

    private val listOfPaymentChannelModelAdapter: JsonAdapter<List<PaymentChannelModel>> = moshi.adapter(i_2.o(List::class.java,
        PaymentChannelModel::class.java), emptySet(), "channels")

    private val listOfPurchaseProductModelAdapter: JsonAdapter<List<PurchaseProductModel>> = moshi.adapter(i_2.o(List::class.java,
        PurchaseProductModel::class.java), emptySet(), "products")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isReview")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userPrizeNumber")

    /**
     * Set on the first fromJson call that lacks a key. If two threads race, the lookup simply runs
     * twice.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelsPayListModel>? = null

    /**
     * Capacity 49 is exactly the appended text: 21 characters of prefix, 27 for the model name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(PaymentChannelsPayListModel)") }

    override fun fromJson(reader: JsonReader): PaymentChannelsPayListModel {
        var channels: List<PaymentChannelModel>? = null
        var products: List<PurchaseProductModel>? = null
        var isReview: Boolean = false
        var userPrizeNumber: Int = 0
        // Every bit starts set and is cleared once its key is read: bit 0 for channel_list up to
        // bit 3 for user_prize_number. A repeated key overwrites the value and leaves its bit
        // cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here. Only an absent key falls back to a
                    // default.
                    channels = listOfPaymentChannelModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("channels",
                        "channel_list", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    products = listOfPurchaseProductModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("products",
                        "charge_list", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    isReview = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isReview", "is_review", reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    userPrizeNumber = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userPrizeNumber",
                        "user_prize_number", reader)
                    mask = mask and (8.inv())
                }
            }
        }
        reader.endObject()
        // All four properties present: call the primary constructor, else let the default-args constructor fill gaps.
        return if (mask == 0xfffffff0.toInt()) {
            // These casts hold, because all four bits cleared means each list received a non-null
            // value.
            @Suppress("UNCHECKED_CAST")
            PaymentChannelsPayListModel(
                channels = channels as List<PaymentChannelModel>,
                products = products as List<PurchaseProductModel>,
                isReview = isReview,
                userPrizeNumber = userPrizeNumber
            )
        } else {
            // The signature is the primary parameters, then an int mask and the marker, which
            // matches Kotlin's synthetic constructor for parameters with defaults.
            val localConstructor: Constructor<PaymentChannelsPayListModel> = this.constructorRef ?:
            PaymentChannelsPayListModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Bits still set tell the constructor which parameters take their defaults. For
            // example, with only channel_list and is_review present, mask is 0xFFFFFFFA, so
            // charge_list and user_prize_number use defaults.
            localConstructor.newInstance(channels, products, isReview, userPrizeNumber, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentChannelsPayListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("channel_list")
        listOfPaymentChannelModelAdapter.toJson(writer, value.channels)

        writer.name("charge_list")
        listOfPurchaseProductModelAdapter.toJson(writer, value.products)

        writer.name("is_review")
        booleanAdapter.toJson(writer, value.isReview)

        writer.name("user_prize_number")
        intAdapter.toJson(writer, value.userPrizeNumber)

        writer.endObject()
    }
}
