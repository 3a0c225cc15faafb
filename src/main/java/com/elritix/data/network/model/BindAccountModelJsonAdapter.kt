/*
 * Reads and writes BindAccountModel as a JSON object holding one "accounts" list, and hands each
 * element to the AccountListModel adapter that Moshi supplies. While reading, fromJson uses a bit
 * mask to record which properties it found. If all of them were read, it calls the plain
 * constructor; otherwise it looks up, caches and calls the constructor that fills in Kotlin
 * default values. toJson writes the key for every non-null value, so its output can be read back
 * by fromJson.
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
 * [JsonAdapter] for [BindAccountModel].
 */
class BindAccountModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BindAccountModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accounts")

  private val listOfAccountListModelAdapter: JsonAdapter<List<AccountListModel>> =
      moshi.adapter(i_2.o(List::class.java,
      AccountListModel::class.java), emptySet(), "accounts")

  @Volatile
  private var constructorRef: Constructor<BindAccountModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BindAccountModel)"

  override fun fromJson(reader: JsonReader): BindAccountModel {
    reader.beginObject()

    var accounts: List<AccountListModel>? = null
    // Every bit starts set, meaning "use the default"; reading "accounts" clears bit 0, so -1
    // becomes -2.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accounts = listOfAccountListModelAdapter.fromJson(reader) ?:
              throw JsonUtil.unexpectedNull("accounts", "accounts",
                  reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -2) {
      BindAccountModel(
        accounts = accounts as List<AccountListModel>
      )
    } else {
      // This branch runs when the object had no "accounts" key: the cached constructor gets the
      // mask with bit 0 still set, so the default value is used.
      val localConstructor: Constructor<BindAccountModel> = this.constructorRef ?:
          BindAccountModel::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          accounts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BindAccountModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accounts")
    listOfAccountListModelAdapter.toJson(writer, value_.accounts)
    writer.endObject()
  }
}
