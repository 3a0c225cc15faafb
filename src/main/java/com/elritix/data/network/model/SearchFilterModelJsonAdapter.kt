/*
 * Converts SearchFilterModel to and from a JSON object with keys book_tags, book_status and
 * book_filter, each a list read and written by its own Moshi list adapter. fromJson takes keys in
 * any order, skips unknown ones and tracks in a bit mask which keys arrived. It picks a
 * constructor from that mask, caching the reflective one in constructorRef. toJson writes all
 * three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import rd.JsonUtil

class SearchFilterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFilterModel>() {

    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchFilterModel>? = null
    /**
     * The index order here is what the when branches in fromJson match: 0 for tags, 1 for status,
     * 2 for sort.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_tags", "book_status", "book_filter")

    private val listOfTagItemModelAdapter: JsonAdapter<List<TagItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TagItemModel::class.java), setOf(), "tags")
    private val listOfStatusItemModelAdapter: JsonAdapter<List<StatusItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StatusItemModel::class.java), setOf(), "status")
    private val listOfSortItemModelAdapter: JsonAdapter<List<SortItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SortItemModel::class.java), setOf(), "sort")


    override fun fromJson(reader: JsonReader): SearchFilterModel {
        // Starts with every bit set; reading tags, status or sort clears bit 0, 1 or 2.
        var mask0 = -1
        var tags: List<TagItemModel>? = null
        var status: List<StatusItemModel>? = null
        var sort: List<SortItemModel>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value are skipped so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but holds JSON null fails here instead of taking a
                    // default.
                    tags = listOfTagItemModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("tags", "book_tags", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    status = listOfStatusItemModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("status", "book_status", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    sort = listOfSortItemModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("sort", "book_filter", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, so all three keys were seen. With only
        // book_tags the mask is -2, and status and sort take the model's defaults through the mask
        // constructor.
        return if (mask0 == -8) {
            SearchFilterModel(tags as List<TagItemModel>, status as List<StatusItemModel>, sort as List<SortItemModel>)
        } else {
            val constructor = constructorRef ?: SearchFilterModel::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).apply {
                constructorRef = this
            }
            // The trailing null fills the marker parameter.
            constructor.newInstance(tags, status, sort, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchFilterModel?) {
        // Null values are refused; callers that need them wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("book_tags")
        listOfTagItemModelAdapter.toJson(writer, value.tags)
        writer.name("book_status")
        listOfStatusItemModelAdapter.toJson(writer, value.status)
        writer.name("book_filter")
        listOfSortItemModelAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchFilterModel)"
}
