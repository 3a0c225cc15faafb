/*
 * Converts CostDetailModel to and from JSON with Moshi. fromJson matches each key against a
 * precomputed options table and reads known keys with a shared Int or String adapter. It also
 * records in a bitmask which of the nine properties it saw. When all nine appear it calls the
 * normal constructor; otherwise it passes the mask to Kotlin's synthetic defaults constructor,
 * looked up by reflection once and cached, so missing keys take the class defaults. toJson writes
 * every property back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import rd.JsonUtil

class CostDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CostDetailModel>() {
    /**
     * The key order here fixes the index selectName returns, and each index picks a when branch
     * and the mask bit 1 shl index, so reordering or inserting a key means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
        "id",
        "book_id",
        "chapter_id",
        "coin",
        "premium",
        "cost_time",
        "chapter_title",
        "reduction_coin",
        "is_batch",
    )

    /**
     * One Int adapter serves all eight Int properties, and "id" only labels it in Moshi's error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    @Volatile
    private var constructorRef: Constructor<CostDetailModel>? = null

    override fun fromJson(reader: JsonReader): CostDetailModel {
        var id = 0
        var bookId = 0
        var chapterId = 0
        var coin = 0
        var premium = 0
        var costTime = 0
        var chapterTitle = ""
        var discountCoin1 = 0
        var batch1 = 0
        reader.beginObject()
        // A set bit marks a parameter not yet read, and reading options index i clears bit i, so
        // the low bits still set after the loop are exactly the missing keys.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws the exception built by JsonUtil.unexpectedNull, naming
                    // the property and the key. Only an absent key falls back to a default, and a
                    // repeated key overwrites the earlier value.
                    id =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    bookId =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "bookId",
                            "book_id",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    chapterId =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "chapterId",
                            "chapter_id",
                            reader
                        )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    coin =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("coin", "coin", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    premium =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "premium",
                            "premium",
                            reader
                        )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    costTime =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "costTime",
                            "cost_time",
                            reader
                        )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    chapterTitle =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "chapterTitle",
                            "chapter_title",
                            reader
                        )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    // The key reduction_coin fills discountCoin, and is_batch below fills batch,
                    // so the error helper gets both names.
                    discountCoin1 =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "discountCoin",
                            "reduction_coin",
                            reader
                        )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    batch1 =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "batch",
                            "is_batch",
                            reader
                        )
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 8 from -1 leaves 0x1FF.inv(), which is -512, so this branch runs
        // only when all nine keys were read. With only id and coin present, bits 0 and 3 are
        // cleared, giving -10, and the slow path runs.
        return if (mask == -512) {
            // Non-null value for all parameters (call kotlin defaults constructor)
            CostDetailModel(
                id,
                bookId,
                chapterId,
                coin,
                premium,
                costTime,
                chapterTitle,
                discountCoin1,
                batch1,
            )
        } else {
            // Slow-path: we have one or more arguments to default (call java defaults constructor)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CostDetailModel> =
                this.constructorRef ?: CostDetailModel::class.java.getDeclaredConstructor(
                    /* p0 = */ Int::class.javaPrimitiveType,
                    /* p1 = */ Int::class.javaPrimitiveType,
                    /* p2 = */ Int::class.javaPrimitiveType,
                    /* p3 = */ Int::class.javaPrimitiveType,
                    /* p4 = */ Int::class.javaPrimitiveType,
                    /* p5 = */ Int::class.javaPrimitiveType,
                    /* p6 = */ String::class.java,
                    /* p7 = */ Int::class.javaPrimitiveType,
                    /* p8 = */ Int::class.javaPrimitiveType,
                    /* p9 = */ Int::class.javaPrimitiveType,
                    /* p10 = */ DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }
            // The mask follows the nine values, and each set bit makes the constructor use that
            // parameter's default, so with mask -10 only id and coin keep the read values. The
            // trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                id,
                bookId,
                chapterId,
                coin,
                premium,
                costTime,
                chapterTitle,
                discountCoin1,
                batch1,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CostDetailModel?,
    ) {
        // This adapter rejects null, so callers writing nullable values wrap it in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All nine properties are written every time, under the keys fromJson reads, so the output
        // parses back to an equal model.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("cost_time")
        intAdapter.toJson(writer, value.costTime)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("reduction_coin")
        intAdapter.toJson(writer, value.discountCoin)
        writer.name("is_batch")
        intAdapter.toJson(writer, value.batch)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CostDetailModel)"
}
