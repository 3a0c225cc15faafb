/*
 * Converts SearchBookModel to and from a JSON object whose fourteen snake_case keys map one-to-one
 * onto its constructor parameters. fromJson reads the object once. It stores each recognised value
 * in a local and clears that key's bit in a mask, while toJson writes every key in a fixed order.
 * If every key was seen, the public constructor is called directly. Otherwise a reflected
 * constructor that also takes the mask is looked up, cached in constructorRef and reused.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class SearchBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBookModel>() {
  /**
   * The index selectName returns is a key's position here. The when branches and the mask bits
   * (index n clears bit 1 shl n) depend on that index, so keys must not be reordered without
   * changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id",
      "book_name", "author_name", "book_label", "book_intro", "book_words", "book_status",
      "class_name", "subclass_name", "book_cover", "book_score", "vip_book_label", "trace_id")

  /**
   * One int adapter serves all six Int properties; the trailing name only labels the lookup for
   * Moshi's error reporting.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * book_cover is the only key whose JSON null is accepted instead of rejected.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "bookScore")

  @Volatile
  private var constructorRef: Constructor<SearchBookModel>? = null

  override fun toString(): String {
    return buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("SearchBookModel").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): SearchBookModel {
    // Primitive slots start at 0, not null, because they reach newInstance even when absent, and
    // null cannot be unboxed into a primitive parameter.
    var id: Int? = 0
    var sectionId: Int? = 0
    var name: String? = null
    var authorName: String? = null
    var label: String? = null
    var intro: String? = null
    var wordCount: Int? = 0
    var status: Int? = 0
    var className: String? = null
    var subclassName: String? = null
    var cover: ImageModel? = null
    var bookScore: Float? = 0f
    var vipBookLabel: Int? = 0
    var traceId: String? = null
    // All bits start set, and bit n is cleared when the key at options index n is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            // A JSON null fails with unexpectedNull, naming the property and the key. A repeated
            // key overwrites the earlier value.
            id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "book_id", reader)
            mask = mask and 0x0000001.inv()
        }
        1 -> {
            sectionId = intAdapter.fromJson(reader) ?: throw unexpectedNull("sectionId",
                "section_id", reader)
            mask = mask and 0x0000002.inv()
        }
        2 -> {
            name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "book_name",
                reader)
            mask = mask and 0x0000004.inv()
        }
        3 -> {
            authorName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("authorName",
                "author_name", reader)
            mask = mask and 0x0000008.inv()
        }
        4 -> {
            label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "book_label",
                reader)
            mask = mask and 0x0000010.inv()
        }
        5 -> {
            intro = stringAdapter.fromJson(reader) ?: throw unexpectedNull("intro", "book_intro",
                reader)
            mask = mask and 0x0000020.inv()
        }
        6 -> {
            wordCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("wordCount",
                "book_words", reader)
            mask = mask and 0x0000040.inv()
        }
        7 -> {
            status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "book_status",
                reader)
            mask = mask and 0x0000080.inv()
        }
        8 -> {
            className = stringAdapter.fromJson(reader) ?: throw unexpectedNull("className",
                "class_name", reader)
            mask = mask and 0x0000100.inv()
        }
        9 -> {
            subclassName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subclassName",
                "subclass_name", reader)
            mask = mask and 0x0000200.inv()
        }
        10 -> {
            // An explicit null is kept and still clears the bit, so the default for cover applies
            // only when the key is absent.
            cover = nullableImageModelAdapter.fromJson(reader)
            mask = mask and 0x0000400.inv()
        }
        11 -> {
            bookScore = floatAdapter.fromJson(reader) ?: throw unexpectedNull("bookScore",
                "book_score", reader)
            mask = mask and 0x0000800.inv()
        }
        12 -> {
            vipBookLabel = intAdapter.fromJson(reader) ?: throw unexpectedNull("vipBookLabel",
                "vip_book_label", reader)
            mask = mask and 0x0001000.inv()
        }
        13 -> {
            traceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("traceId", "trace_id",
                reader)
            mask = mask and 0x0002000.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 is the starting mask with exactly bits 0–13 cleared, meaning all fourteen keys
    // were read. Each branch that clears a bit stored a non-null value or threw, so the !! calls
    // hold.
    return if (mask == 0xffffc000.toInt()) {
        @Suppress("UNCHECKED_CAST")
        SearchBookModel(
                id = id!!,
                sectionId = sectionId!!,
                name = name!!,
                authorName = authorName!!,
                label = label!!,
                intro = intro!!,
                wordCount = wordCount!!,
                status = status!!,
                className = className!!,
                subclassName = subclassName!!,
                cover = cover,
                bookScore = bookScore!!,
                vipBookLabel = vipBookLabel!!,
                traceId = traceId!!
            )
    } else {
        // Some properties were absent: let the synthetic constructor fill in their defaults.
        val localConstructor: Constructor<SearchBookModel> = this.constructorRef ?:
            SearchBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                ImageModel::class.java, Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The parameter list must mirror the primary constructor's types, followed by the Int
            // mask and the marker.
            this.constructorRef = it
          }
        // Arguments come in declared order, then the mask, then null for the marker slot. For
        // example, if only trace_id is missing, bit 13 (0x2000) stays set and mask is 0xffffe000,
        // so only traceId takes its default.
        localConstructor.newInstance(
                id,
                sectionId,
                name,
                authorName,
                label,
                intro,
                wordCount,
                status,
                className,
                subclassName,
                cover,
                bookScore,
                vipBookLabel,
                traceId,
                mask,
                null
            )
    }
  }

  /**
   * A null model throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: SearchBookModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    // Keys are written in options order, and every key is always emitted.
    intAdapter.toJson(writer, value.id)
    writer.name("section_id")
    intAdapter.toJson(writer, value.sectionId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.name)
    writer.name("author_name")
    stringAdapter.toJson(writer, value.authorName)
    writer.name("book_label")
    stringAdapter.toJson(writer, value.label)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value.intro)
    writer.name("book_words")
    intAdapter.toJson(writer, value.wordCount)
    writer.name("book_status")
    intAdapter.toJson(writer, value.status)
    writer.name("class_name")
    stringAdapter.toJson(writer, value.className)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value.subclassName)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value.cover)
    writer.name("book_score")
    floatAdapter.toJson(writer, value.bookScore)
    writer.name("vip_book_label")
    intAdapter.toJson(writer, value.vipBookLabel)
    writer.name("trace_id")
    stringAdapter.toJson(writer, value.traceId)
    writer.endObject()
  }
}
