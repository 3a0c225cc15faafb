/*
 * Converts BindMessageModel to and from a JSON object whose only key, "accounts", is a list of
 * strings. Other keys are skipped, and an explicit null list raises an error instead of falling
 * back to the default. How the object is built depends on which keys appeared: a bit mask records
 * them, and when one is missing, a reflective default-value constructor is fetched once, kept in
 * constructorRef and reused.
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
 * [JsonAdapter] for [BindMessageModel].
 */
class BindMessageModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BindMessageModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accounts")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(i_2.o(List::class.java,
      String::class.java), emptySet(), "accounts")

  /**
   * Volatile so that a constructor found on one thread is seen by other threads; two threads
   * racing here both look it up and store equivalent results.
   */
  @Volatile
  private var constructorRef: Constructor<BindMessageModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BindMessageModel)"

  override fun fromJson(reader: JsonReader): BindMessageModel {
    reader.beginObject()

    var accounts: List<String>? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accounts = listOfStringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("accounts",
              "accounts", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -2) {
      BindMessageModel(
        accounts = accounts as List<String>
      )
    } else {
      val localConstructor: Constructor<BindMessageModel> = this.constructorRef ?:
          BindMessageModel::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The trailing null fills the marker parameter that distinguishes the default-value
      // constructor.
      localConstructor.newInstance(
          accounts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BindMessageModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accounts")
    listOfStringAdapter.toJson(writer, value_.accounts)
    writer.endObject()
  }
}
