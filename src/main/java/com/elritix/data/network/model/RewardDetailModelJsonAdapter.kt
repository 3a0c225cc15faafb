/*
 * Converts RewardDetailModel to and from a JSON object with five integer keys and two string keys.
 * fromJson reads keys in any order through one shared Int adapter and one shared String adapter,
 * skips unknown names and throws on explicit nulls. Each key read clears its bit in a mask. A full
 * mask builds the model directly; otherwise a cached default-argument constructor supplies the
 * missing values. toJson writes all seven keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class RewardDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardDetailModel>() {

    /**
     * Option indexes 0 to 6 follow this order and pair with the mask bits 1, 2, 4, 8, 0x10, 0x20
     * and 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "cost_time",
        "cost_coin",
        "cost_premium",
        "book_id",
        "book_name",
        "prize_desc"
    )

    /**
     * Shared by all five Int fields, just as stringAdapter below is shared by book_name and
     * prize_desc.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bookName"
    )

    /**
     * Cached reflective constructor; Volatile makes a lookup done on one thread visible to others,
     * and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RewardDetailModel>? = null

    /**
     * Declared nullable, but every path either returns an object or throws.
     */
    override fun fromJson(reader: JsonReader): RewardDetailModel? {
        // The five ints start at 0 because the reflective constructor takes primitive ints, which
        // cannot receive null; the strings stay null until they are read.
        var id: Int? = 0
        var costTime: Int? = id
        var costCoin: Int? = costTime
        var costPremium: Int? = costCoin
        var bookId: Int? = costPremium
        var bookName: String? = null
        var prizeDesc: String? = null
        var mask = -1
        reader.beginObject()
        // Keys may arrive in any order and may repeat; a repeated key overwrites the earlier value
        // and clears the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is consumed together with its value, so any nested object
                    // under it is skipped whole.
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonUtil.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    costTime = intAdapter.fromJson(reader)
                    if (costTime == null) {
                        throw JsonUtil.unexpectedNull("costTime", "cost_time", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    costCoin = intAdapter.fromJson(reader)
                    if (costCoin == null) {
                        throw JsonUtil.unexpectedNull("costCoin", "cost_coin", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    costPremium = intAdapter.fromJson(reader)
                    if (costPremium == null) {
                        throw JsonUtil.unexpectedNull("costPremium", "cost_premium", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw JsonUtil.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    bookName = stringAdapter.fromJson(reader)
                    if (bookName == null) {
                        throw JsonUtil.unexpectedNull("bookName", "book_name", reader)
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    prizeDesc = stringAdapter.fromJson(reader)
                    if (prizeDesc == null) {
                        throw JsonUtil.unexpectedNull("prizeDesc", "prize_desc", reader)
                    }
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // Reading all seven keys clears bits 0x7F, so -1 becomes -128 (...10000000) and the
        // primary constructor gets every value.
        return if (mask == -128) {
            RewardDetailModel(
                id as Int,
                costTime as Int,
                costCoin as Int,
                costPremium as Int,
                bookId as Int,
                bookName as String,
                prizeDesc as String
            )
        } else {
            // For example, a reply without prize_desc ends with mask -1 & ~0x3F = -64, which
            // leaves bit 0x40 set, so the default-argument constructor fills in the default for
            // prizeDesc.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = RewardDetailModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // Arguments must match the looked-up signature exactly: the seven values, then the
            // mask, then null for the marker parameter.
            constructorRef!!.newInstance(
                id,
                costTime,
                costCoin,
                costPremium,
                bookId,
                bookName,
                prizeDesc,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RewardDetailModel?) {
        // Null input is refused here; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whatever its value, so reading this output back takes the all-keys
        // path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("cost_time")
        intAdapter.toJson(writer, value_.costTime)
        writer.name("cost_coin")
        intAdapter.toJson(writer, value_.costCoin)
        writer.name("cost_premium")
        intAdapter.toJson(writer, value_.costPremium)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value_.prizeDesc)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RewardDetailModel)"
    }
}
