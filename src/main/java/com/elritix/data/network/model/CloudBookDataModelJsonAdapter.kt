/*
 * Reads and writes the cloud shelf JSON by hand. Reading takes the whole object as plain maps and
 * lists, then hands each entry to the folder or book adapter. Writing picks the adapter by the
 * item's runtime type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter for [CloudBookDataModel] {books: [...], is_migrate}: an entry with a "books" list is a
 * folder ([CloudBookShelfFolderModel]), any other a book ([CloudBookShelfModel]).
 */
class CloudBookDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudBookDataModel>() {
    private val bookAdapter = moshi.adapter(CloudBookShelfModel::class.java)
    private val folderAdapter = moshi.adapter(CloudBookShelfFolderModel::class.java)

    override fun fromJson(reader: JsonReader): CloudBookDataModel? {
        // A body that is not a JSON object yields null instead of a model.
        val value = reader.readJsonValue() as? Map<*, *> ?: return null
        val books = (value["books"] as? List<*>).orEmpty().mapNotNull { item ->
            if (item is Map<*, *> && item.containsKey("books")) folderAdapter.fromJsonValue(item) else bookAdapter.fromJsonValue(item)
        }
        val migrate = value["is_migrate"]
        // readJsonValue gives numbers as Double, so 1.0 passes toInt() as 1 and sets isMigration;
        // any other value gives false.
        return CloudBookDataModel(books, migrate == true || (migrate as? Number)?.toInt() == 1)
    }

    override fun toJson(writer: JsonWriter, value: CloudBookDataModel?) {
        writer.jsonValue(value?.let {
            mapOf("books" to it.books.map { item ->
                if (item is CloudBookShelfFolderModel) folderAdapter.toJsonValue(item) else bookAdapter.toJsonValue(item as CloudBookShelfModel)
            }, "is_migrate" to it.isMigration)
        })
    }
}
