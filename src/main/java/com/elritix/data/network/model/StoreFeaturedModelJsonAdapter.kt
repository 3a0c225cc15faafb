/*
 * Converts StoreFeaturedModel to and from JSON with Moshi, mapping the keys action_name and pos_id
 * onto actionName and posId. fromJson matches keys in any order against the options table. It
 * hands each value to one of four element adapters built once per instance and records in a
 * bitmask which of the eight properties arrived. A complete object goes to the primary
 * constructor, and a partial one goes to the synthetic defaults constructor, which is looked up by
 * reflection once and cached. toJson writes all eight keys in a fixed order.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class StoreFeaturedModelJsonAdapter(moshi: Moshi) : JsonAdapter<StoreFeaturedModel>() {
    /**
     * The positions here are the indexes selectName returns, so they must stay in step with
     * branches 0 to 7 in fromJson and with the bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name", "action_name", "type", "title", "action", "books", "banners",
            "pos_id"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Shared by type and pos_id; a JSON null for either key makes fromJson throw.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(
            i_2.o(List::class.java, BookModel::class.java),
            emptySet(), "books"
        )

    private val listOfBannerModelAdapter: JsonAdapter<List<BannerModel>> =
        moshi.adapter(
            i_2.o(List::class.java, BannerModel::class.java),
            emptySet(), "banners"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"StoreFeaturedModel"})"

    @Volatile
    private var constructorRef: Constructor<StoreFeaturedModel>? = null

    override fun fromJson(reader: JsonReader): StoreFeaturedModel {
        // All 32 bits start set, and each key read clears its own bit, from name at bit 0 through
        // pos_id at bit 7, so a low bit that is still set marks a property that needs its default.
        var mask0 = -1
        var name: String? = null
        var actionName: String? = null
        // type and posId start at 0, not null, because the reflective constructor takes primitive
        // ints and newInstance cannot unbox null; the 0 is ignored while the property's bit stays
        // set.
        var type: Int? = 0
        var title: String? = null
        var action: String? = null
        var books: List<BookModel>? = null
        var banners: List<BannerModel>? = null
        var posId: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value and clears the same bit again;
                    // an explicit JSON null throws instead of falling back to the default.
                    name = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    actionName = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("actionName", "action_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    books = listOfBookModelAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("books", "books", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    banners = listOfBannerModelAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("banners", "banners", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    posId = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("posId", "pos_id", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when all eight low bits are cleared. Example: a body with just name and books
        // leaves mask0 at 0xffffffde, so the reflective branch runs and set bits 1 to 4, 6 and 7
        // select defaults for the other six properties.
        return if (mask0 == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            StoreFeaturedModel(
                name as String,
                actionName as String,
                type as Int,
                title as String,
                action as String,
                books as List<BookModel>,
                banners as List<BannerModel>,
                posId as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StoreFeaturedModel> = this.constructorRef ?:
                StoreFeaturedModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            localConstructor.newInstance(
                name,
                actionName,
                type,
                title,
                action,
                books,
                banners,
                posId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: StoreFeaturedModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, default values included.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("action_name")
        stringAdapter.toJson(writer, value.actionName)

        writer.name("type")
        intAdapter.toJson(writer, value.type)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("action")
        stringAdapter.toJson(writer, value.action)

        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value.books)

        writer.name("banners")
        listOfBannerModelAdapter.toJson(writer, value.banners)

        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)

        writer.endObject()
    }
}
