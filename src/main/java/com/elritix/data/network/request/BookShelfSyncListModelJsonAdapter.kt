/*
 * Moshi adapter that reads and writes the bookshelf push body as a JSON object with the keys
 * is_first, is_migrate, version and list. Reading matches each name against a fixed options table
 * and hands the value to a boolean, int or list adapter taken from the given Moshi once, at
 * construction. Writing emits all four keys in that order. A missing key keeps the model's
 * default, but an explicit JSON null is rejected.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import request.RequestBookShelfListModel

/**
 * Adapter for the bookshelf push body. The list items go through the adapter the given Moshi has
 * for RequestBookShelfListModel.
 */
@Suppress("DEPRECATION")
class BookShelfSyncListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookShelfSyncListModel>() {

    companion object {
        /**
         * selectName returns the index of the matched name in this order, and the when branches
         * 0..3 in fromJson depend on it, so reordering these names would remap the fields.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("is_first", "is_migrate", "version", "list")
    }

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFirst")

    /**
     * This one Int adapter serves both migrate and version.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "migrate")

    private val listAdapter: JsonAdapter<List<RequestBookShelfListModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RequestBookShelfListModel::class.java), emptySet(), "list"
    )

    /**
     * The locals start at the constructor defaults, so an empty object {} yields
     * BookShelfSyncListModel(false, 0, 0, emptyList()).
     */
    override fun fromJson(reader: JsonReader): BookShelfSyncListModel {
        var isFirst = false
        var migrate = 0
        var version = 0
        var list: List<RequestBookShelfListModel> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null such as "is_first": null throws the JsonDataException from
                // Util.unexpectedNull, which names both the property and the JSON key.
                0 -> isFirst = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFirst", "is_first", reader)
                1 -> migrate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("migrate", "is_migrate", reader)
                2 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                3 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookShelfSyncListModel(isFirst, migrate, version, list)
    }

    override fun toJson(writer: JsonWriter, value: BookShelfSyncListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_first")
        booleanAdapter.toJson(writer, value.isFirst)
        writer.name("is_migrate")
        intAdapter.toJson(writer, value.migrate)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BookShelfSyncListModel)"
}
