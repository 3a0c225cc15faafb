/*
 * Converts CloudShelfModel to and from JSON by matching each key to a field. fromJson matches
 * names against options, decodes each value with a per-type adapter, and clears one bit of mask0
 * for each key it reads. After the object closes, mask0 decides between the plain constructor and
 * the reflective defaults constructor, which is cached in constructorRef. toJson writes all eight
 * keys in a fixed order. JSON null is accepted only for book_cover; any other key with a null
 * value throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class CloudShelfModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CloudShelfModel>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson depend on that
   * order, so adding or reordering names means renumbering both the branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "fav_time", "book_name",
      "book_update", "last_chapter_id", "last_chapter_title", "book_cover", "isGive")

  /**
   * One adapter per value type is shared: intAdapter serves bookId, lastChapterId and isGive, and
   * longAdapter serves favTime and bookUpdate.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "bookId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "favTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  /**
   * Volatile so a constructor looked up on one thread is visible to others; if two threads race,
   * both do the lookup and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<CloudShelfModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CloudShelfModel)"

  override fun fromJson(reader: JsonReader): CloudShelfModel {
    // Locals that are never read from JSON keep these starting values, but their mask bits stay
    // set, so the defaults constructor replaces them with the declared defaults; null for bookName
    // is therefore harmless.
    var bookId: Int? = 0
    var favTime: Long? = 0L
    var bookName: String? = null
    var bookUpdate: Long? = 0L
    var lastChapterId: Int? = 0
    var lastChapterTitle: String? = null
    var cover: ImageModel? = null
    var isGive: Int? = 0
    // All bits start set; bit i is cleared when options entry i is read, and bits 8 and above are
    // never touched.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null field throws the exception from JsonUtil.unexpectedNull
          // instead of falling back to the default.
          bookId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("bookId", "book_id", reader)
          mask0 = mask0 and 0x0000_0001.inv()
        }

        1 -> {
          favTime = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("favTime", "fav_time",
              reader)
          mask0 = mask0 and 0x0000_0002.inv()
        }

        2 -> {
          bookName = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("bookName", "book_name",
              reader)
          mask0 = mask0 and 0x0000_0004.inv()
        }

        3 -> {
          bookUpdate = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("bookUpdate",
              "book_update", reader)
          mask0 = mask0 and 0x0000_0008.inv()
        }

        4 -> {
          lastChapterId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("lastChapterId",
              "last_chapter_id", reader)
          mask0 = mask0 and 0x0000_0010.inv()
        }

        5 -> {
          lastChapterTitle = stringAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
          mask0 = mask0 and 0x0000_0020.inv()
        }

        6 -> {
          // JSON null is allowed here and still clears bit 6, giving the same null as the default.
          cover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x0000_0040.inv()
        }

        7 -> {
          isGive = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("isGive", "isGive", reader)
          mask0 = mask0 and 0x0000_0080.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: all eight keys present clears bits 0 to 7, giving 0xffffff00, so the direct call
    // runs and the casts hold. If isGive is missing, bit 7 stays set, mask0 is 0xffffff80, and the
    // reflective path runs.
    return if (mask0 == 0xffffff00.toInt()) {
      @Suppress("UNCHECKED_CAST")
      CloudShelfModel(
        bookId = bookId as Int,
        favTime = favTime as Long,
        bookName = bookName as String,
        bookUpdate = bookUpdate as Long,
        lastChapterId = lastChapterId as Int,
        lastChapterTitle = lastChapterTitle as String,
        cover = cover,
        isGive = isGive as Int
      )
    } else {
      // The synthetic constructor takes the eight fields, the mask and a marker; each set mask bit
      // makes it use that parameter's declared default instead of the passed value.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<CloudShelfModel> =
          this.constructorRef ?:
          CloudShelfModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, ImageModel::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      localConstructor.newInstance(
        bookId,
        favTime,
        bookName,
        bookUpdate,
        lastChapterId,
        lastChapterTitle,
        cover,
        isGive,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CloudShelfModel?) {
    // A null value is rejected outright, so callers writing nullable models must wrap this adapter
    // in nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("fav_time")
    longAdapter.toJson(writer, value.favTime)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.bookName)
    writer.name("book_update")
    longAdapter.toJson(writer, value.bookUpdate)
    writer.name("last_chapter_id")
    intAdapter.toJson(writer, value.lastChapterId)
    writer.name("last_chapter_title")
    stringAdapter.toJson(writer, value.lastChapterTitle)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value.cover)
    writer.name("isGive")
    intAdapter.toJson(writer, value.isGive)
    writer.endObject()
  }
}
