/*
 * Converts BookRewardModel to and from a JSON object whose nine snake_case keys map to its
 * properties. fromJson matches each key by its index in options and reads the value through one of
 * three shared adapters. It records each property it reads in a bit mask, and the mask then picks
 * either the plain constructor or a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all nine keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class BookRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRewardModel>() {
    /**
     * The index of each name is both its case number in fromJson and its bit in the mask, so
     * reordering these names means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id", "num", "cost_time", "avatar_url", "prize_desc",
        "name", "ranking", "user_vip_level", "user_vip_type"
    )

    /**
     * The property name given here is only the first user of the adapter; intAdapter also reads
     * and writes num, ranking and both vip fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "userID")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "costTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "avatarUrl")

    /**
     * Caches the defaults constructor after the first partial object so later ones skip the
     * reflective lookup; concurrent first calls may each look it up, and the last one stored is
     * kept.
     */
    @Volatile
    private var constructorRef: Constructor<BookRewardModel>? = null

    override fun fromJson(reader: JsonReader): BookRewardModel {
        // These starting values reach only the defaults constructor, which ignores the argument at
        // each position whose mask bit is still set.
        var userID: Int? = 0
        var num: Int? = 0
        var costTime: Long? = 0L
        var avatarUrl: String? = null
        var prizeDesc: String? = null
        var name: String? = null
        var ranking: Int? = 0
        var userVipLevel: Int? = 0
        var userVipType: Int? = 0
        // Each property read clears its bit; any bit still set selects the defaults constructor.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and its name and value are skipped, so unknown keys
            // never fail the read; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws the exception built by JsonUtil.unexpectedNull,
                    // naming both the property and the key, instead of counting as missing.
                    userID = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userID", "user_id", reader)
                    // Example: reading user_id and then cost_time clears bits 0 and 2, turning -1
                    // into 0xfffffffa.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    num = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("num", "num", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    costTime = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("costTime", "cost_time", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    avatarUrl = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("avatarUrl", "avatar_url", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    prizeDesc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("prizeDesc", "prize_desc", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    ranking = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ranking", "ranking", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    userVipLevel = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userVipLevel", "user_vip_level", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    userVipType = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("userVipType", "user_vip_type", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffe00 is exactly bits 0 to 8 cleared, so this branch runs only when all nine keys
        // were read, and each cast is then non-null.
        if (mask == 0xfffffe00.toInt()) {
            return BookRewardModel(
                userID = userID as Int,
                num = num as Int,
                costTime = costTime as Long,
                avatarUrl = avatarUrl as String,
                prizeDesc = prizeDesc as String,
                name = name as String,
                ranking = ranking as Int,
                userVipLevel = userVipLevel as Int,
                userVipType = userVipType as Int
            )
        } else {
            // The parameter list is the nine property types, then the mask Int, then the marker,
            // matching the Kotlin defaults constructor.
            val constructor = constructorRef ?: BookRewardModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Example: a body holding only name leaves the mask at 0xffffffdf, so the other eight
            // properties take their declared defaults; the trailing null fills the marker.
            return constructor.newInstance(
                userID, num, costTime, avatarUrl, prizeDesc,
                name, ranking, userVipLevel, userVipType, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookRewardModel?) {
        // Null models are refused instead of being written as JSON null; the message points
        // callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userID)
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("cost_time")
        longAdapter.toJson(writer, value.costTime)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value.avatarUrl)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.prizeDesc)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("ranking")
        intAdapter.toJson(writer, value.ranking)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.userVipLevel)
        writer.name("user_vip_type")
        intAdapter.toJson(writer, value.userVipType)
        writer.endObject()
    }

    override fun toString(): String {
        // The precision in %.37s equals the label's 37 characters, so the label comes back whole.
        return "GeneratedJsonAdapter(BookRewardModel)".let { stringBuilder ->
            String.format("%.37s", *arrayOf<Any>(stringBuilder))
        }
    }
}
