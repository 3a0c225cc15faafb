/*
 * Converts between JSON objects and ChapterDownloadItemModel with Moshi. fromJson matches each key
 * by its index in options, reads the value through one of three shared adapters (Int, String,
 * Float) and clears one bit of mask0 for each property it finds, skipping unknown keys. If all
 * eleven keys were found it calls the primary constructor; otherwise it looks up the synthetic
 * default-arguments constructor once, caches it in constructorRef and passes mask0 so absent
 * properties take their defaults. toJson writes all eleven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class ChapterDownloadItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterDownloadItemModel>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the branch
   * numbers in fromJson and the bit each branch clears: index n clears bit 1 shl n, so index 10
   * clears 0x400.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "chapter_num",
      "chapter_title",
      "chapter_code_desc",
      "count",
      "discount",
      "discount_relief",
      "if_discount_price",
      "origin_price",
      "real_price",
      "discount_desc",
      "chapter_id"
  )

  /**
   * This one Int adapter serves all six Int properties; stringAdapter serves the four String
   * properties and floatAdapter serves discount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "chapterNum")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "chapterTitle")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.javaPrimitiveType,
      emptySet(), "discount")

  @Volatile
  private var constructorRef: Constructor<ChapterDownloadItemModel>? = null

  override fun fromJson(reader: JsonReader): ChapterDownloadItemModel {
    // The starting values count only when a key is absent; for any property whose bit stays set,
    // the synthetic constructor ignores the passed value and uses the parameter's default.
    var chapterNum: Int? = 0
    var chapterTitle: String? = null
    var chapterCodeDesc: String? = null
    var count: Int? = 0
    var discount: Float? = 0f
    var discountRelief: String? = null
    var ifDiscountPrice: Int? = 0
    var originPrice: Int? = 0
    var realPrice: Int? = 0
    var discountReliefZH: String? = null
    var chapterId: Int? = 0
    // A cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1. If a key appears twice, the later value overwrites the earlier
      // one, and its bit is already cleared.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected with the error from JsonUtil.unexpectedNull instead of falling
          // back to a default.
          chapterNum = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("chapterNum",
              "chapter_num", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          chapterTitle = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("chapterTitle",
              "chapter_title", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          chapterCodeDesc = stringAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("chapterCodeDesc", "chapter_code_desc", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          count = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("count", "count",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          discount = floatAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("discount",
              "discount", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          discountRelief = stringAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("discountRelief", "discount_relief", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          ifDiscountPrice = intAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("ifDiscountPrice", "if_discount_price", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          originPrice = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("originPrice",
              "origin_price", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          realPrice = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("realPrice",
              "real_price", reader)
          mask0 = mask0 and 0x100.inv()
        }
        // The JSON key discount_desc fills discountReliefZH, and toJson writes it back under the
        // same key.
        9 -> {
          discountReliefZH = stringAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("discountReliefZH", "discount_desc", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          chapterId = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("chapterId",
              "chapter_id", reader)
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the eleven low bits of -1 leaves -2048. If chapter_id is missing, bit 0x400 stays
    // set and mask0 is -1024, so the else branch runs. The casts below hold only because every
    // variable was assigned a non-null value.
    if (mask0 == -2048) {
      // All properties were read, so the primary constructor can be called directly.
      return ChapterDownloadItemModel(
          chapterNum = chapterNum as Int,
          chapterTitle = chapterTitle as String,
          chapterCodeDesc = chapterCodeDesc as String,
          count = count as Int,
          discount = discount as Float,
          discountRelief = discountRelief as String,
          ifDiscountPrice = ifDiscountPrice as Int,
          originPrice = originPrice as Int,
          realPrice = realPrice as Int,
          discountReliefZH = discountReliefZH as String,
          chapterId = chapterId as Int
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor: Constructor<ChapterDownloadItemModel> = this.constructorRef
          ?: ChapterDownloadItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order must match the getDeclaredConstructor signature: eleven values, then mask0,
      // then null for the marker parameter.
      return localConstructor.newInstance(
          chapterNum,
          chapterTitle,
          chapterCodeDesc,
          count,
          discount,
          discountRelief,
          ifDiscountPrice,
          originPrice,
          realPrice,
          discountReliefZH,
          chapterId,
          mask0,
          null
      )
    }
  }

  /**
   * toJson writes every property, including ones equal to their defaults, so the output always has
   * all eleven keys.
   */
  override fun toJson(writer: JsonWriter, value_: ChapterDownloadItemModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chapter_num")
    intAdapter.toJson(writer, value_.chapterNum)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value_.chapterTitle)
    writer.name("chapter_code_desc")
    stringAdapter.toJson(writer, value_.chapterCodeDesc)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("discount")
    floatAdapter.toJson(writer, value_.discount)
    writer.name("discount_relief")
    stringAdapter.toJson(writer, value_.discountRelief)
    writer.name("if_discount_price")
    intAdapter.toJson(writer, value_.ifDiscountPrice)
    writer.name("origin_price")
    intAdapter.toJson(writer, value_.originPrice)
    writer.name("real_price")
    intAdapter.toJson(writer, value_.realPrice)
    writer.name("discount_desc")
    stringAdapter.toJson(writer, value_.discountReliefZH)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value_.chapterId)
    writer.endObject()
  }

  /**
   * The capacity 46 is the length of the result: 21 characters for "GeneratedJsonAdapter(", 24 for
   * the class name and 1 for ")".
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ChapterDownloadItemModel").append(')')
  }
}
