/*
 * Converts the payment channel answer between JSON and PaymentChannelsModel by hand. fromJson
 * walks the top object and hands each element of channel_list to readChannel, while toJson writes
 * the same keys back in a fixed order. Both directions share the option tables and the three
 * primitive adapters, so the names in channelOptions, the slots readChannel fills and the keys
 * toJson writes must stay in step.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for the payment channels (channel_list, is_review), as the channel cache stores them.
 * Each channel is read and written field by field under the keys of PaymentChannelModel.
 */
@Suppress("DEPRECATION")
class PaymentChannelsModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentChannelsModel>() {

    /**
     * The option tables are built once and shared by every adapter instance. selectName returns a
     * key's position in its table, or -1 when the key is not in it.
     */
    companion object {
        private val options: JsonReader.Options = JsonReader.Options.of("channel_list", "is_review")

        /**
         * Positions matter because readChannel stores each value at its key's index. So 3, 5 and
         * 10 (channel_id, channel_scale, opc_id) are the integer keys, and all others are strings.
         */
        private val channelOptions: JsonReader.Options = JsonReader.Options.of(
            "badge_color", "badge_text", "channel_code", "channel_id", "channel_name", "channel_scale",
            "currency_code", "payment_type", "payment_logo", "country_code", "opc_id"
        )
    }

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "badgeColor")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "channelId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isReview")

    /**
     * Absent keys keep the starting values, so {"is_review":true} gives an empty channel list and
     * true. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PaymentChannelsModel {
        var channelList: List<PaymentChannelModel> = emptyList()
        var isReview = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // channel_list must be an array here, because beginArray rejects null or any
                    // other token.
                    val list = ArrayList<PaymentChannelModel>()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        list.add(readChannel(reader))
                    }
                    reader.endArray()
                    channelList = list
                }
                // A JSON null for is_review fails here, unlike the channel fields, which fall back
                // to "" or 0.
                1 -> isReview = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isReview", "is_review", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. selectName does not consume a name it cannot match,
                    // so skipName must run before skipValue can reach the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentChannelsModel(channelList, isReview)
    }

    private fun readChannel(reader: JsonReader): PaymentChannelModel {
        // There is one slot per channelOptions index, prefilled with "" and 0, which also stand in
        // for a missing key or a JSON null. Example: {"channel_id":7,"channel_name":"A"} sets
        // ints[3] = 7 and strings[4] = "A", and every other slot stays empty or 0.
        val strings = arrayOf("", "", "", "", "", "", "", "", "", "", "")
        val ints = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        reader.beginObject()
        while (reader.hasNext()) {
            when (val index = reader.selectName(channelOptions)) {
                3, 5, 10 -> ints[index] = intAdapter.fromJson(reader) ?: 0
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> strings[index] = stringAdapter.fromJson(reader) ?: ""
            }
        }
        reader.endObject()
        // Arguments go by position in option-index order, so reordering channelOptions changes
        // which value lands in which parameter.
        return PaymentChannelModel(
            strings[0], strings[1], strings[2], ints[3], strings[4], ints[5],
            strings[6], strings[7], strings[8], strings[9], ints[10]
        )
    }

    /**
     * Every channel key is written, even empty ones, in channelOptions order, so fromJson can read
     * this output back.
     */
    override fun toJson(writer: JsonWriter, value: PaymentChannelsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_list")
        writer.beginArray()
        for (channel in value.channelList) {
            writer.beginObject()
            writer.name("badge_color").value(channel.badgeColor)
            writer.name("badge_text").value(channel.badgeText)
            writer.name("channel_code").value(channel.channelCode)
            // Int fields are widened to Long to use JsonWriter's numeric value overload.
            writer.name("channel_id").value(channel.channelId.toLong())
            writer.name("channel_name").value(channel.channelName)
            writer.name("channel_scale").value(channel.channelScale.toLong())
            writer.name("currency_code").value(channel.currencyCode)
            writer.name("payment_type").value(channel.paymentType)
            writer.name("payment_logo").value(channel.paymentLogo)
            writer.name("country_code").value(channel.countryCode)
            writer.name("opc_id").value(channel.opcId.toLong())
            writer.endObject()
        }
        writer.endArray()
        writer.name("is_review")
        booleanAdapter.toJson(writer, value.isReview)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentChannelsModel)"
}
