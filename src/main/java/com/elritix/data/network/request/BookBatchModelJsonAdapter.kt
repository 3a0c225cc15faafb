/*
 * Maps a batch book request, with book_id as an int array and spread_shield as an optional
 * Boolean, to and from BookBatchModel, writing the values back under the same keys. A presence
 * bitmask decides between the primary constructor and the cached constructor that takes defaults.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BookBatchModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookBatchModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book_id",
        "spread_shield")

    /**
     * This array adapter handles the book_id key, and a JSON null there is rejected.
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
        emptySet(), "ids")

    /**
     * The boxed Boolean adapter lets spread_shield be true, false or null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shield")

    @Volatile
    private var constructorRef: Constructor<BookBatchModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BookBatchModel)"

    override fun fromJson(reader: JsonReader): BookBatchModel {
        var ids: IntArray? = null
        var shield: Boolean? = null
        // One bit per property; a cleared bit means the value was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The error names the property ids but the JSON key book_id.
                    ids = intArrayAdapter.fromJson(reader) ?: throw unexpectedNull("ids",
                            "book_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Unlike book_id, a JSON null is accepted here. It still clears bit 0x2, so an
                    // explicit null is kept instead of the property's default, while an absent key
                    // leaves the bit set.
                    shield = nullableBooleanAdapter.fromJson(reader)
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
        // Every property was present, so the primary constructor is enough.
        if (mask0 == 0x3.inv()) {
            // shield may legitimately be null here, so only ids needs the cast.
            return BookBatchModel(
                ids as IntArray,
                shield
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties.
        val localConstructor: Constructor<BookBatchModel> = this.constructorRef
            ?: BookBatchModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // When book_id is missing, ids is null and mask0 keeps bit 0x1, so that argument comes
        // from the constructor's default.
        return localConstructor.newInstance(ids, shield, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: BookBatchModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intArrayAdapter.toJson(writer, value_.ids)
        writer.name("spread_shield")
        // A null shield is passed to the writer, and whether spread_shield then appears depends on
        // the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.shield)
        writer.endObject()
    }
}
