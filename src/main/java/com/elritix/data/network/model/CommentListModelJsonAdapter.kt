/*
 * Reads and writes CommentListModel with the same bitmask scheme as the other generated adapters.
 * Each of the two keys clears one bit of mask0 when read. If both are seen, the public constructor
 * runs; otherwise the cached reflective defaults constructor fills the missing lists. Unknown keys
 * are skipped, and toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class CommentListModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommentListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jx_list", "zx_list")

  /**
   * One adapter for List<CommentModel> serves both keys and accepts JSON null.
   */
  private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java),
      emptySet(), "recommendComment")

  public override fun toString(): String = "GeneratedJsonAdapter(CommentListModel)"

  public override fun fromJson(reader: JsonReader): CommentListModel {
    var recommendComment: List<CommentModel>? = null
    var zxList: List<CommentModel>? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recommendComment = nullableListOfCommentModelAdapter.fromJson(reader)
          // 0xfffffffe clears only bit 0, marking jx_list as read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          zxList = nullableListOfCommentModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: only jx_list present leaves mask0 at 0xfffffffe, so the reflective path runs and
    // zxList gets its emptyList() default. Both present gives 0xfffffffc. An explicit JSON null
    // clears the bit, so the field stays null rather than becoming empty.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      CommentListModel(
        recommendComment = recommendComment,
        zxList = zxList
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CommentListModel> = this.constructorRef ?:
          CommentListModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
          recommendComment,
          zxList,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: CommentListModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("jx_list")
    nullableListOfCommentModelAdapter.toJson(writer, value.recommendComment)
    writer.name("zx_list")
    nullableListOfCommentModelAdapter.toJson(writer, value.zxList)
    writer.endObject()
  }

  /**
   * Filled on first use in the defaults path of fromJson and reused afterwards; volatile so other
   * threads see the cached constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CommentListModel>? = null
}
