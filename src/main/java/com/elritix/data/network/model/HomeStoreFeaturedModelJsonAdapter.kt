/*
 * Converts HomeStoreFeaturedModel to and from JSON with Moshi, matching keys by their position in
 * a fixed name table and handing each value to a delegate adapter for its type. Reading fills
 * local variables and records in a bit mask which keys were seen. If all six keys appear, the
 * public constructor is called directly; otherwise Kotlin's default-argument constructor is found
 * once by reflection and reused. Writing always emits all six keys in declaration order. A JSON
 * null for any key is an error, while an absent key falls back to the class default.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class HomeStoreFeaturedModelJsonAdapter(moshi: Moshi) : JsonAdapter<HomeStoreFeaturedModel>() {

    /**
     * Stays null until the first read that lacks a key, and later reads reuse it. It is volatile
     * so that a value stored by one thread is seen by others; two threads racing here may both
     * look it up, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<HomeStoreFeaturedModel>? = null

    /**
     * Each name's index is the branch number that selectName returns in fromJson, so this order
     * must match the when branches: recommend is 0 and limit is 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("recommend", "books", "type", "section", "offset", "limit")

    private val listOfStoreFeaturedModelAdapter: JsonAdapter<List<StoreFeaturedModel>> =
        moshi.adapter<List<StoreFeaturedModel>>(
            i_2.o(List::class.java, StoreFeaturedModel::class.java),
            emptySet(), "recommend"
        )

    private val listOfSelectedModelAdapter: JsonAdapter<List<SelectedModel>> =
        moshi.adapter<List<SelectedModel>>(
            i_2.o(List::class.java, SelectedModel::class.java),
            emptySet(), "books"
        )

    /**
     * Shared by type, offset and limit, since all three are plain Int values.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "section")

    /**
     * An absent key leaves its local at its placeholder value (null or 0). The default-argument
     * constructor ignores that placeholder because the key's mask bit stays set.
     */
    override fun fromJson(reader: JsonReader): HomeStoreFeaturedModel {
        var recommend: List<StoreFeaturedModel>? = null
        var books: List<SelectedModel>? = null
        var type: Int = 0
        var section: String? = null
        var offset: Int = 0
        var limit: Int = 0
        // Each cleared bit marks a property read from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            // If a key is repeated in the JSON, it is read again and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws even though the property has a default; only a
                    // missing key gets the default.
                    recommend = listOfStoreFeaturedModelAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull(
                            "recommend", "recommend",
                            reader
                        )
                    // Bit n stands for the nth constructor parameter. recommend clears bit 0
                    // (value 1) and books clears bit 1 (value 2), up to limit, which clears bit 5
                    // (value 0x20).
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    books = listOfSelectedModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "books", "books",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "type", "type",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    section = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "section", "section",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    offset = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "offset", "offset",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    limit = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "limit", "limit",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()

        // All six properties were present, so no defaults are needed
        if (mask0 == 0x3f.inv()) {
            // The casts cannot fail here, because each cleared bit means its variable was assigned
            // a non-null value.
            return HomeStoreFeaturedModel(
                recommend as List<StoreFeaturedModel>,
                books as List<SelectedModel>,
                type,
                section as String,
                offset,
                limit
            )
        }

        // The parameters are the six properties, then an Int bit mask, then a marker type. Kotlin
        // generates this constructor for classes with default arguments and uses each set mask bit
        // to substitute that parameter's default.
        val localConstructor: Constructor<HomeStoreFeaturedModel> = this.constructorRef
            ?: HomeStoreFeaturedModel::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // For example, JSON with only recommend and type gives mask0 = -1 & ~1 & ~4 = -6 (binary
        // ...11111010). So books, section, offset and limit take their defaults, and the null and
        // 0 placeholders passed for them are ignored. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            recommend,
            books,
            type,
            section,
            offset,
            limit,
            mask0,
            null
        )
    }

    /**
     * Every key is written, including those still holding defaults, so a round trip emits keys
     * that the input may have omitted.
     */
    override fun toJson(writer: JsonWriter, value_: HomeStoreFeaturedModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("recommend")
        listOfStoreFeaturedModelAdapter.toJson(writer, value_.recommend)
        writer.name("books")
        listOfSelectedModelAdapter.toJson(writer, value_.books)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("section")
        stringAdapter.toJson(writer, value_.section)
        writer.name("offset")
        intAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    /**
     * Serves only as a label; 44 is just the initial buffer capacity.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("HomeStoreFeaturedModel").append(')')
        }
}
