/*
 * Maps a JSON object with "book" and "extension" keys to BookAndExtensionModel and back, and each
 * value goes through the adapter Moshi provides for its model type. Neither property has a
 * default, so fromJson needs no bit mask or reflective constructor: it reads whatever is present,
 * then requires both values. toJson writes "book" first, then "extension".
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import kotlin.collections.emptySet

/**
 * [JsonAdapter] for [BookAndExtensionModel].
 */
class BookAndExtensionModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookAndExtensionModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("book", "extension")

  private val bookModelAdapter: JsonAdapter<BookModel> = moshi.adapter(BookModel::class.java, emptySet(),
      "book")

  private val bookExtensionModelAdapter: JsonAdapter<BookExtensionModel> =
      moshi.adapter(BookExtensionModel::class.java, emptySet(), "extension")

  override fun toString(): String = "GeneratedJsonAdapter(BookAndExtensionModel)"

  override fun fromJson(reader: JsonReader): BookAndExtensionModel {
    reader.beginObject()

    var book: BookModel? = null
    var extension: BookExtensionModel? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null raises unexpectedNull here, and a repeated key simply overwrites
        // the earlier value.
        0 -> book = bookModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("book", "book", reader)
        1 -> extension = bookExtensionModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("extension",
            "extension"
            , reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null, so missingProperty is thrown, for
    // example when the object holds only "book".
    return BookAndExtensionModel(
      book = book ?: throw JsonUtil.missingProperty("book", "book", reader),
      extension = extension ?: throw JsonUtil.missingProperty("extension", "extension", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BookAndExtensionModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book")
    bookModelAdapter.toJson(writer, value_.book)
    writer.name("extension")
    bookExtensionModelAdapter.toJson(writer, value_.extension)
    writer.endObject()
  }
}
