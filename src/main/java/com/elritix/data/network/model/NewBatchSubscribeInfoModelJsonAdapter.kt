/*
 * Converts NewBatchSubscribeInfoModel to and from a JSON object with snake_case keys through
 * Moshi. The constructor gets one delegate adapter per value type (String, primitive int,
 * primitive float) from the given Moshi, and both directions send every field through those
 * delegates. Reading starts each field at the model's default, overwrites the ones whose key
 * appears, skips unknown keys, and builds the model after the object closes. Writing emits all
 * twelve keys in a fixed order, default values included.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewBatchSubscribeInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewBatchSubscribeInfoModel>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson match
     * on those positions, for example "count" is 2 and "buy_vip_tips" is 11, so reordering or
     * inserting a name means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "start_chapter_title",
            "end_chapter_title",
            "count",
            "origin_price",
            "real_price",
            "if_discount_price",
            "discount",
            "discount_relief",
            "coin",
            "premium",
            "dedicated_premium",
            "buy_vip_tips",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "startChapterTitle")
    /**
     * javaPrimitiveType asks for the adapter of primitive int, so a JSON null or non-numeric value
     * for any int field fails the read instead of keeping the default.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "count")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter<Float>(Float::class.javaPrimitiveType, emptySet(), "discount")

    /**
     * The builder capacity of 48 equals the length of the fixed label: 21 for
     * "GeneratedJsonAdapter(", 26 for the class name, 1 for ")".
     */
    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(NewBatchSubscribeInfoModel)") }

    override fun fromJson(reader: JsonReader): NewBatchSubscribeInfoModel {
        reader.beginObject()
        // Each local starts at the model's own default, so a key absent from the JSON still
        // reaches the constructor as "", 0 or 0f and all twelve arguments are always passed.
        var startChapterTitle: String = ""
        var endChapterTitle: String = ""
        var count: Int = 0
        var originPrice: Int = 0
        var realPrice: Int = 0
        var ifDiscountPrice: Int = 0
        var discount: Float = 0f
        var discountRelief: String = ""
        var coin: Int = 0
        var premium: Int = 0
        var dedicatedPremium: Int = 0
        var buyVipTips: Int = 0
        while (reader.hasNext()) {
            // Each branch assigns rather than accumulates, so if a key appears twice the later
            // value wins.
            when (reader.selectName(options)) {
                0 -> startChapterTitle =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "startChapterTitle",
                        "start_chapter_title",
                        reader,
                    )

                1 -> endChapterTitle =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endChapterTitle",
                        "end_chapter_title",
                        reader,
                    )

                2 -> count =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "count",
                        "count",
                        reader,
                    )

                3 -> originPrice =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "originPrice",
                        "origin_price",
                        reader,
                    )

                4 -> realPrice =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "realPrice",
                        "real_price",
                        reader,
                    )

                5 -> ifDiscountPrice =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ifDiscountPrice",
                        "if_discount_price",
                        reader,
                    )

                // A JSON number such as 0.85 is read into a Float here; a null fails through the
                // throw rather than defaulting to 0f.
                6 -> discount =
                    floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discount",
                        "discount",
                        reader,
                    )

                7 -> discountRelief =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discountRelief",
                        "discount_relief",
                        reader,
                    )

                8 -> coin =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coin",
                        "coin",
                        reader,
                    )

                9 -> premium =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premium",
                        "premium",
                        reader,
                    )

                10 -> dedicatedPremium =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dedicatedPremium",
                        "dedicated_premium",
                        reader,
                    )

                11 -> buyVipTips =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "buyVipTips",
                        "buy_vip_tips",
                        reader,
                    )

                -1 -> {
                    // A name outside options, such as "extra", is dropped together with its whole
                    // value, even a nested object or array, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits just past this object before the model is
        // returned.
        reader.endObject()
        return NewBatchSubscribeInfoModel(
            startChapterTitle = startChapterTitle,
            endChapterTitle = endChapterTitle,
            count = count,
            originPrice = originPrice,
            realPrice = realPrice,
            ifDiscountPrice = ifDiscountPrice,
            discount = discount,
            discountRelief = discountRelief,
            coin = coin,
            premium = premium,
            dedicatedPremium = dedicatedPremium,
            buyVipTips = buyVipTips,
        )
    }

    /**
     * Writes keys in the same order as options and never omits a field, so a default such as count
     * 0 still appears as "count":0.
     */
    override fun toJson(
        writer: JsonWriter,
        value: NewBatchSubscribeInfoModel?,
    ) {
        // Only non-null models can be written; to write a JSON null, wrap this adapter with
        // nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("start_chapter_title")
        stringAdapter.toJson(writer, value.startChapterTitle)
        writer.name("end_chapter_title")
        stringAdapter.toJson(writer, value.endChapterTitle)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("origin_price")
        intAdapter.toJson(writer, value.originPrice)
        writer.name("real_price")
        intAdapter.toJson(writer, value.realPrice)
        writer.name("if_discount_price")
        intAdapter.toJson(writer, value.ifDiscountPrice)
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountRelief)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("buy_vip_tips")
        intAdapter.toJson(writer, value.buyVipTips)
        writer.endObject()
    }
}
