/*
 * Converts between JSON objects and ChapterDownloadListModel with Moshi. fromJson reads data and
 * whole_subscribe, clearing one bit of mask0 for each, and reads dedicated_premium separately
 * because it has no default. Unknown keys are skipped. After the object ends, the primary
 * constructor is used when both defaulted keys were present; otherwise the cached synthetic
 * constructor applies the defaults. A missing dedicated_premium fails in either branch.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class ChapterDownloadListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterDownloadListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "whole_subscribe",
      "dedicated_premium")

  private val listOfChapterDownloadItemModelAdapter:
      JsonAdapter<List<ChapterDownloadItemModel>> =
      moshi.adapter<List<ChapterDownloadItemModel>>(i_2.o(List::class.java,
          ChapterDownloadItemModel::class.java), emptySet(), "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "wholeSubscribe")

  @Volatile
  private var constructorRef: Constructor<ChapterDownloadListModel>? = null

  override fun fromJson(reader: JsonReader): ChapterDownloadListModel {
    var wholeSubscribe: Int? = 0
    var data: List<ChapterDownloadItemModel>? = null
    // This starts as null, unlike the others, so that its absence can be detected after the loop.
    var dedicatedPremium: Int? = null
    // A cleared bit marks a defaulted property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = listOfChapterDownloadItemModelAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          wholeSubscribe = intAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("wholeSubscribe", "whole_subscribe",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        // No bit is cleared here; a missing key is caught later by the null check that throws
        // missingProperty.
        2 -> dedicatedPremium = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("dedicatedPremium",
            "dedicated_premium", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing two bits of -1 gives -4. If whole_subscribe is absent, mask0 is -2, and the
    // synthetic constructor sets wholeSubscribe to 0.
    if (mask0 == -4) {
      // All defaulted properties were read, so the primary constructor can be called directly.
      return ChapterDownloadListModel(
          data = data as List<ChapterDownloadItemModel>,
          wholeSubscribe = wholeSubscribe as Int,
          dedicatedPremium = dedicatedPremium ?: throw JsonUtil.missingProperty("dedicatedPremium",
              "dedicated_premium", reader)
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor: Constructor<ChapterDownloadListModel> = this.constructorRef
          ?: ChapterDownloadListModel::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If data was absent, it is still null here, but bit 0x1 is set, so the constructor uses
      // emptyList() instead.
      return localConstructor.newInstance(
          data,
          wholeSubscribe,
          dedicatedPremium ?: throw JsonUtil.missingProperty("dedicatedPremium",
              "dedicated_premium", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChapterDownloadListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfChapterDownloadItemModelAdapter.toJson(writer, value_.data)
    writer.name("whole_subscribe")
    intAdapter.toJson(writer, value_.wholeSubscribe)
    writer.name("dedicated_premium")
    intAdapter.toJson(writer, value_.dedicatedPremium)
    writer.endObject()
  }

  /**
   * The class name is also 24 characters long, so the capacity of 46 again matches the result
   * exactly.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("ChapterDownloadListModel").append(')')
  }
}
