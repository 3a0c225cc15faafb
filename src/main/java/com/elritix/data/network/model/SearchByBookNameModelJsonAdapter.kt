/*
 * Converts SearchByBookNameModel to and from JSON using the same scheme as SearchBookModel. A bit
 * mask records which of the five keys were read. A complete object goes straight to the public
 * constructor, while a partial one goes to a cached reflected constructor that substitutes
 * defaults for the keys that were not read. Only offset and section_filter reject JSON null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class SearchByBookNameModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<SearchByBookNameModel>() {
  /**
   * Positions here are the indices matched by the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit", "book_name", "section",
      "section_filter")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "offset")

  /**
   * Shared by limit and section, whose JSON null is stored as-is.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "limit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bookName")

  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java, emptySet(),
      "sectionFilter")

  @Volatile
  private var constructorRef: Constructor<SearchByBookNameModel>? = null

  override fun toString(): String {
    return buildString(43) {
        append("GeneratedJsonAdapter").append('(').append("SearchByBookNameModel").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): SearchByBookNameModel {
    // offset starts at 0 because a primitive parameter cannot receive null through newInstance;
    // sectionFilter is an object type, so null is fine there.
    var offset: Int? = 0
    var limit: Int? = null
    var bookName: String? = null
    var section: Int? = null
    var sectionFilter: IntArray? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            offset = intAdapter.fromJson(reader) ?: throw unexpectedNull("offset", "offset",
                reader)
            mask = mask and 0x0000001.inv()
        }
        1 -> {
            limit = nullableIntAdapter.fromJson(reader)
            mask = mask and 0x0000002.inv()
        }
        2 -> {
            // An explicit null yields a null bookName. An absent book_name leaves bit 2 set, so
            // the constructor's "" default is used instead.
            bookName = nullableStringAdapter.fromJson(reader)
            mask = mask and 0x0000004.inv()
        }
        3 -> {
            section = nullableIntAdapter.fromJson(reader)
            mask = mask and 0x0000008.inv()
        }
        4 -> {
            // Only an array of ints is accepted; null raises unexpectedNull.
            sectionFilter = intArrayAdapter.fromJson(reader) ?:
                throw unexpectedNull("sectionFilter", "section_filter", reader)
            mask = mask and 0x0000010.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0–4 are all cleared, so all five keys were present.
    return if (mask == 0xffffffe0.toInt()) {
        @Suppress("UNCHECKED_CAST")
        SearchByBookNameModel(
                offset = offset!!,
                limit = limit,
                bookName = bookName,
                section = section,
                sectionFilter = sectionFilter!!
            )
    } else {
        // Some properties were absent: let the synthetic constructor fill in their defaults.
        val localConstructor: Constructor<SearchByBookNameModel> = this.constructorRef ?:
            SearchByBookNameModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                IntArray::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
        // For example, if only offset and book_name were sent, bits 1, 3 and 4 stay set, mask is
        // 0xfffffffa, and limit, section and sectionFilter take their defaults.
        localConstructor.newInstance(
                offset,
                limit,
                bookName,
                section,
                sectionFilter,
                mask,
                null
            )
    }
  }

  /**
   * All five keys are always written, including null limit, book_name and section values.
   */
  override fun toJson(writer: JsonWriter, value: SearchByBookNameModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offset")
    intAdapter.toJson(writer, value.offset)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value.limit)
    writer.name("book_name")
    nullableStringAdapter.toJson(writer, value.bookName)
    writer.name("section")
    nullableIntAdapter.toJson(writer, value.section)
    writer.name("section_filter")
    intArrayAdapter.toJson(writer, value.sectionFilter)
    writer.endObject()
  }
}
