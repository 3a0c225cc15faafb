/*
 * Converts JSON objects to ChapterUnlockHintModel and back with Moshi, mapping nine snake_case
 * keys to the model's properties. fromJson matches keys against a fixed option list, decodes
 * values with four type adapters shared across properties, and clears one bit of a mask for each
 * key found. If all nine keys appeared, the model is built directly. Otherwise a cached reflective
 * defaults constructor receives the mask, so absent properties get their declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class ChapterUnlockHintModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterUnlockHintModel>() {
    /**
     * selectName returns an index into this list, so the order must match the when branches 0 to 8
     * and the mask bits. Moving a key without moving its branch and bit would fill the wrong
     * property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "discount",
            "discount_relief",
            "read_tips",
            "is_new_book",
            "original_price",
            "dedicated_premium",
            "price",
            "buy_vip_tips",
            "cost_type",
        )

    /**
     * Adapters are shared by type: the string adapter decodes three keys and the int adapter
     * decodes four. The last argument names only the first property that uses each one.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "discount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "discountText")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isNewBook")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "originalPrice")

    /**
     * Volatile, so a constructor cached by one thread is visible to others; two threads racing
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterUnlockHintModel>? = null

    override fun fromJson(reader: JsonReader): ChapterUnlockHintModel {
        // These starting values are placeholders: for an absent key the mask bit stays set, and
        // the defaults constructor ignores whatever is passed in that slot.
        var discount: Float? = 0f
        var discountText: String? = null
        var readTips: String? = null
        var isNewBook: Boolean? = false
        var originalPrice: Int? = 0
        var dedicatedPremium: Int? = 0
        var realPrice: Int? = 0
        var buyVipTips: String? = null
        var type: Int? = 0
        reader.beginObject()
        // Starts with every bit set, and finding option i clears bit i, so a bit still set means
        // that key was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values rather than failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws instead of falling back to the default; only a missing
                    // key gets the default.
                    discount = floatAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "discount",
                        "discount",
                        reader,
                    )
                    // A repeated key overwrites the earlier value and clears the same bit again,
                    // so the last occurrence wins.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    discountText = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "discountText",
                        "discount_relief",
                        reader,
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    readTips = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "readTips",
                        "read_tips",
                        reader,
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    isNewBook = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "isNewBook",
                        "is_new_book",
                        reader,
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    originalPrice = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "originalPrice",
                        "original_price",
                        reader,
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "dedicatedPremium",
                        "dedicated_premium",
                        reader,
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    realPrice = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "realPrice",
                        "price",
                        reader,
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    buyVipTips = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "buyVipTips",
                        "buy_vip_tips",
                        reader,
                    )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    type = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "type",
                        "cost_type",
                        reader,
                    )
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // When all nine keys are present, the low nine bits are cleared: -1 and ~0x1FF gives
        // 0xfffffe00. Any missing key leaves its bit set and sends control to the reflective
        // branch.
        return if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ChapterUnlockHintModel(
                discount = discount!!,
                discountText = discountText as String,
                readTips = readTips as String,
                isNewBook = isNewBook!!,
                originalPrice = originalPrice!!,
                dedicatedPremium = dedicatedPremium!!,
                realPrice = realPrice!!,
                buyVipTips = buyVipTips as String,
                type = type!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ChapterUnlockHintModel> =
                this.constructorRef ?: ChapterUnlockHintModel::class.java.getDeclaredConstructor(
                    Float::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Caching means getDeclaredConstructor runs once, not on every object that
                    // lacks a key.
                    this.constructorRef = it
                }
            // Arguments are the nine values, then the mask as an extra int, then null for the
            // marker. If only "price" was read, the mask is 0xffffffbf, so realPrice comes from
            // JSON and the other eight take their declared defaults.
            localConstructor.newInstance(
                discount,
                discountText,
                readTips,
                isNewBook,
                originalPrice,
                dedicatedPremium,
                realPrice,
                buyVipTips,
                type,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null is rejected here; nullable values need the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: ChapterUnlockHintModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, under the same keys fromJson reads, so
        // output read back by fromJson takes the direct-constructor path.
        writer.beginObject()
        writer.name("discount")
        floatAdapter.toJson(writer, value_.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountText)
        writer.name("read_tips")
        stringAdapter.toJson(writer, value_.readTips)
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("original_price")
        intAdapter.toJson(writer, value_.originalPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value_.dedicatedPremium)
        writer.name("price")
        intAdapter.toJson(writer, value_.realPrice)
        writer.name("buy_vip_tips")
        stringAdapter.toJson(writer, value_.buyVipTips)
        writer.name("cost_type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChapterUnlockHintModel)"
}
