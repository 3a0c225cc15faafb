/*
 * Converts SimpleChapterModel to and from a JSON object with the keys id, title, vip and price.
 * fromJson reads the keys in any order and skips unknown ones. For each known key it reads, it
 * clears one bit of a mask, and the mask then decides between the plain constructor and a
 * reflective call to Kotlin's default-argument constructor. toJson always writes all four keys in
 * a fixed order. The only state kept between calls is the cached constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class SimpleChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleChapterModel>() {
    /**
     * selectName returns the position of a matched key in this list, so the numbered when branches
     * below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "title", "vip", "price")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    /**
     * Looked up by reflection the first time a key is missing, then reused; volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<SimpleChapterModel>? = null

    override fun fromJson(reader: JsonReader): SimpleChapterModel {
        // These starting values are placeholders; for an absent key the mask tells the constructor
        // to ignore them.
        var id: Int? = 0
        var title: String? = null
        var vip: Int? = 0
        var price: Int? = 0
        // Bits 0 to 3 stand for id, title, vip and price, and a set bit means that key was not
        // read. A repeated key clears the same bit again, and its last value wins.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    vip = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("vip", "vip", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    price = intAdapter.fromJson(reader)
                            ?: throw JsonUtil.unexpectedNull("price", "price", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 has only the low four bits cleared, meaning all four keys arrived. Example: with
        // only id and title present, -1 and ~1 and ~2 give -4, so the else branch runs.
        return if (mask == -16) {
            SimpleChapterModel(
                    id!!,
                    title as String,
                    vip!!,
                    price!!
            )
        } else {
            // The fifth Int parameter receives the mask, and the final null fills the marker slot.
            // With mask -4, the set bits 2 and 3 make the constructor use the defaults for vip and
            // price.
            val localConstructor: Constructor<SimpleChapterModel> = this.constructorRef
                    ?: SimpleChapterModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(id,
                    title,
                    vip,
                    price,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SimpleChapterModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("vip")
        intAdapter.toJson(writer, value_.vip)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SimpleChapterModel)"
}
