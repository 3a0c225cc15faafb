/*
 * Reads and writes BookCatalogModel as a JSON object with a "data" chapter list and an integer
 * "total", using Moshi-supplied adapters for the list and the primitive int. Each key that is read
 * clears its own bit in a mask. When both bits are cleared the ordinary constructor runs;
 * otherwise a cached reflective constructor receives the mask, so Kotlin substitutes defaults for
 * the absent values. Unknown keys are skipped and explicit nulls are rejected.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * [JsonAdapter] for [BookCatalogModel].
 */
class BookCatalogModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookCatalogModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "total")

  private val listOfChapterModelAdapter: JsonAdapter<List<ChapterModel>> =
      moshi.adapter(i_2.o(List::class.java,
      ChapterModel::class.java), emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

  @Volatile
  private var constructorRef: Constructor<BookCatalogModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BookCatalogModel)"

  override fun fromJson(reader: JsonReader): BookCatalogModel {
    reader.beginObject()

    var data: List<ChapterModel>? = null
    // Starts at 0 only as a placeholder; bit 1 of the mask decides whether this value is used or
    // replaced by the default.
    var total: Int? = 0
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = listOfChapterModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("data_", "data",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          total = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("total", "total", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both cleared; if only "total" arrived, the mask is -1 and
    // 0xfffffffd = -3, so the else branch runs and "data" defaults to an empty list.
    return if (mask0 == -4) {
      BookCatalogModel(
        data = data as List<ChapterModel>,
        total = total as Int
      )
    } else {
      val localConstructor: Constructor<BookCatalogModel> = this.constructorRef ?:
          BookCatalogModel::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          data,
          total,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BookCatalogModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfChapterModelAdapter.toJson(writer, value_.data)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
