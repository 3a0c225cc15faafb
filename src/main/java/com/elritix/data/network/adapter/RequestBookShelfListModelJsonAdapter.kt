/*
 * Converts bookshelf sync entries between JSON and the two RequestBookShelfListModel kinds by
 * hand. Reading goes through a generic JSON value, and writing dispatches on the entry's class.
 * Folders write their books with the same writeBook used for single entries, so a book has the
 * same shape in both places.
 */
package com.elritix.data.network.adapter

import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import request.RequestBookShelfListModel

/**
 * Adapter for one bookshelf push entry: a book {tid, order, order_file, top} or a folder
 * {name, order, update_time, books: [book, ...]}. Reading takes an object with a "books" list or
 * a "name" as a folder, anything else as a book.
 */
class RequestBookShelfListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RequestBookShelfListModel>() {

    override fun fromJson(reader: JsonReader): RequestBookShelfListModel? {
        // readJsonValue consumes the whole value; anything that is not an object, such as an array
        // or null, yields null.
        val value = reader.readJsonValue() as? Map<*, *> ?: return null
        // A folder written with an empty name still has the key, so {"name":""} reads back as a
        // folder with no books.
        return if (value.containsKey("books") || value.containsKey("name")) {
            val books = ArrayList<BookShelfSyncBookModel>()
            (value["books"] as? List<*>)?.forEach { item -> (item as? Map<*, *>)?.let { books.add(book(it)) } }
            BookShelfSyncFolderModel(
                value["name"] as? String ?: "",
                (value["order"] as? Number)?.toFloat() ?: 0.0f,
                (value["update_time"] as? Number)?.toLong() ?: 0L,
                books
            )
        } else {
            book(value)
        }
    }

    /**
     * Moshi reads JSON numbers as Double, so {"tid": 12.9} gives tid 12. Missing or non-number
     * fields become 0.
     */
    private fun book(value: Map<*, *>): BookShelfSyncBookModel = BookShelfSyncBookModel(
        (value["tid"] as? Number)?.toInt() ?: 0,
        (value["order"] as? Number)?.toFloat() ?: 0.0f,
        (value["order_file"] as? Number)?.toFloat() ?: 0.0f,
        (value["top"] as? Number)?.toInt() ?: 0
    )

    override fun toJson(writer: JsonWriter, value: RequestBookShelfListModel?) {
        // Any other subtype throws IllegalArgumentException rather than writing a partial object.
        when (value) {
            null -> writer.nullValue()
            is BookShelfSyncFolderModel -> {
                writer.beginObject()
                writer.name("name").value(value.name)
                // Floats are written as doubles and ints as longs, the widened forms JsonWriter
                // takes.
                writer.name("order").value(value.order.toDouble())
                writer.name("update_time").value(value.updateTime)
                writer.name("books")
                writer.beginArray()
                for (book in value.books) {
                    writeBook(writer, book)
                }
                writer.endArray()
                writer.endObject()
            }
            is BookShelfSyncBookModel -> writeBook(writer, value)
            else -> throw IllegalArgumentException("Unknown bookshelf entry: " + value.javaClass.name)
        }
    }

    private fun writeBook(writer: JsonWriter, book: BookShelfSyncBookModel) {
        writer.beginObject()
        writer.name("tid").value(book.tid.toLong())
        writer.name("order").value(book.order.toDouble())
        writer.name("order_file").value(book.orderFile.toDouble())
        writer.name("top").value(book.top.toLong())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RequestBookShelfListModel)"
}
