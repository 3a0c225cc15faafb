/*
 * Converts PurchaseProductModel to and from a JSON object with 19 keys using Moshi. fromJson walks
 * the object once. It matches each key against the options table, reads the value through one of
 * three shared value adapters and clears that key's bit in an Int mask; unknown keys are skipped.
 * After the object ends, a mask with its low 19 bits cleared selects the direct constructor.
 * Otherwise a reflectively found constructor receives the mask, so absent properties take their
 * declared defaults. toJson writes every property back under the same keys, in the same order as
 * the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

/**
 * Besides the lazily cached constructor, it keeps no state between calls, so one instance can
 * serve repeated reads and writes. The Moshi passed in supplies the String, Int and Boolean
 * adapters once, at construction.
 */
public class PurchaseProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseProductModel>() {
    /**
     * The key order here fixes the index that selectName returns. That index must match the when
     * branches in fromJson and the bit each branch clears, so inserting a key anywhere but the end
     * shifts every later index and bit. Several keys differ from their property names, such as
     * currency for currencyCode and the snake_case keys for camelCase properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "premium", "priceValue", "first", "currency", "type", "badge_text", "badge_color", "is_open_vip", "vip_premium", "prize", "coin_num", "premium_num", "is_new_user_event", "default_selected", "prize_premium", "prize_premium_num", "vip_premium_num")
    /**
     * Shared by all twelve String properties. It is typed nullable so that a JSON null comes back
     * as null and fromJson can turn it into an error naming the property.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "id")

    /**
     * Reads priceValue, prizePremiumNum and vipPremiumNum. A JSON null returns null, which
     * fromJson rejects rather than storing 0.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.java, emptySet(), "priceValue")

    /**
     * Reads the four Boolean properties: first, isOpenVip, isNewUserEvent and defaultSelected.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.java, emptySet(), "first")

    /**
     * Filled on the first fromJson whose input lacks a key, then reused. It is volatile so a
     * constructor stored by one thread is visible to others; two threads racing at first use only
     * repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseProductModel>? = null

    /**
     * Expects the reader at the start of an object and consumes it through its end. A key present
     * with a JSON null value throws the exception built by JsonUtil.unexpectedNull, which names
     * the property and the JSON key, and the read is aborted. A duplicated key is read again, and
     * the later value wins.
     */
    override fun fromJson(reader: JsonReader): PurchaseProductModel {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var premium: String? = null
        // Primitive locals start at 0 or false, and String locals at null. These placeholders
        // reach a constructor only for keys that were absent, whose mask bits stay set.
        var priceValue: Int = 0
        var first: Boolean = false
        var currencyCode: String? = null
        var type: String? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var isOpenVip: Boolean = false
        var vipPremium: String? = null
        var prize: String? = null
        var coinNum: String? = null
        var premiumNum: String? = null
        var isNewUserEvent: Boolean = false
        var defaultSelected: Boolean = false
        var prizePremium: String? = null
        var prizePremiumNum: Int = 0
        var vipPremiumNum: Int = 0
        // Each property read from JSON clears its bit; set bits mark constructor defaults
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    premium = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("premium", "premium", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    priceValue = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("priceValue", "priceValue", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    first = this.booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("first", "first", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    // The error names both currencyCode and the JSON key currency because the two
                    // differ.
                    currencyCode = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("currencyCode", "currency", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    type = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    badgeText = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("badgeText", "badge_text", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    badgeColor = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("badgeColor", "badge_color", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    isOpenVip = this.booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isOpenVip", "is_open_vip", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    vipPremium = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("vipPremium", "vip_premium", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    prize = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("prize", "prize", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    coinNum = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("coinNum", "coin_num", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    premiumNum = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("premiumNum", "premium_num", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    isNewUserEvent = this.booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isNewUserEvent", "is_new_user_event", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    defaultSelected = this.booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("defaultSelected", "default_selected", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    prizePremium = this.stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("prizePremium", "prize_premium", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    prizePremiumNum = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("prizePremiumNum", "prize_premium_num", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    vipPremiumNum = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("vipPremiumNum", "vip_premium_num", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                -1 -> {
                    // Both the name and the whole value, nested objects included, are consumed, so
                    // extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 19 properties present: use the primary constructor
        if (mask0 == 0xfff80000.toInt()) {
            // These casts cannot fail here. Each String local is assigned only from a non-null
            // read, and all bits being clear means every local was assigned.
            return PurchaseProductModel(id as String, name as String, premium as String, priceValue, first, currencyCode as String, type as String, badgeText as String, badgeColor as String, isOpenVip, vipPremium as String, prize as String, coinNum as String, premiumNum as String, isNewUserEvent, defaultSelected, prizePremium as String, prizePremiumNum, vipPremiumNum)
        } else {
            // The parameter types must list the 19 property types in constructor order, followed
            // by the Int mask and the marker class. Reordering or retyping a property without
            // updating this list makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<PurchaseProductModel> = this.constructorRef
                ?: PurchaseProductModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with their declared defaults;
            // the absent ones arrive as null, 0 or false placeholders. The final null fills the
            // marker parameter.
            return localConstructor.newInstance(id, name, premium, priceValue, first, currencyCode, type, badgeText, badgeColor, isOpenVip, vipPremium, prize, coinNum, premiumNum, isNewUserEvent, defaultSelected, prizePremium, prizePremiumNum, vipPremiumNum, mask0, null)
        }
    }

    /**
     * Output always contains all 19 keys. A model that was read with defaults is therefore written
     * back with those default values spelled out.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseProductModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("premium")
        this.stringAdapter.toJson(writer, value_.premium)
        writer.name("priceValue")
        this.intAdapter.toJson(writer, value_.priceValue)
        writer.name("first")
        this.booleanAdapter.toJson(writer, value_.first)
        // currencyCode is written under the key currency, so the output reads back into the same
        // property.
        writer.name("currency")
        this.stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("badge_text")
        this.stringAdapter.toJson(writer, value_.badgeText)
        writer.name("badge_color")
        this.stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("is_open_vip")
        this.booleanAdapter.toJson(writer, value_.isOpenVip)
        writer.name("vip_premium")
        this.stringAdapter.toJson(writer, value_.vipPremium)
        writer.name("prize")
        this.stringAdapter.toJson(writer, value_.prize)
        writer.name("coin_num")
        this.stringAdapter.toJson(writer, value_.coinNum)
        writer.name("premium_num")
        this.stringAdapter.toJson(writer, value_.premiumNum)
        writer.name("is_new_user_event")
        this.booleanAdapter.toJson(writer, value_.isNewUserEvent)
        writer.name("default_selected")
        this.booleanAdapter.toJson(writer, value_.defaultSelected)
        writer.name("prize_premium")
        this.stringAdapter.toJson(writer, value_.prizePremium)
        writer.name("prize_premium_num")
        this.intAdapter.toJson(writer, value_.prizePremiumNum)
        writer.name("vip_premium_num")
        this.intAdapter.toJson(writer, value_.vipPremiumNum)
        writer.endObject()
    }

    /**
     * Only a label for debugging and logs; it does not affect parsing or writing.
     */
    public override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseProductModel)"
    }
}
