/*
 * Converts UserVIPRechargeModel to and from JSON objects with Moshi, mapping twelve wire keys to
 * constructor parameters. fromJson accepts keys in any order through the shared options table and
 * records in a bitmask which defaulted fields arrived. It then calls the constructor directly, or,
 * when some fields are missing, calls the default-arguments constructor found by reflection and
 * cached in constructorRef. toJson writes every property back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Built per Moshi instance; the three delegate adapters are resolved once here and reused for
 * every read and write.
 */
class UserVIPRechargeModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserVIPRechargeModel>() {
  /**
   * Key order fixes the indices selectName returns, so both the cases in fromJson and each field's
   * mask bit depend on it; reordering keys means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title",
      "desc",
      "desc2",
      "first_month_price",
      "is_first_month",
      "is_open",
      "badge_text",
      "badge_color",
      "price",
      "currency",
      "save_money")

  /**
   * One String adapter serves all nine string fields, for reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "id")

  /**
   * Built from the primitive boolean type and shared by isFirstMonth and isOpen.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isFirstMonth")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "saveMoney")

  /**
   * Caches the synthetic constructor; it is volatile so a value stored by one thread is seen by
   * others, and a race only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserVIPRechargeModel>? = null

  override fun fromJson(reader: JsonReader): UserVIPRechargeModel {
    // Bit i set means parameter i was absent and must take its default; starting at -1 marks every
    // field absent until it is read.
    var mask0 = -1
    var id: String? = null
    var title: String? = null
    var desc: String? = null
    var priceDesc: String? = null
    var firstMonthPrice: String? = null
    // The starting false is never used as a value: if the key is absent its bit stays set and the
    // constructor substitutes the default.
    var isFirstMonth: Boolean? = false
    var isOpen: Boolean? = false
    var badgeText: String? = null
    var badgeColor: String? = null
    var price: String? = null
    var currency: String? = null
    // saveMoney has no default, so it owns no mask bit and stays null until its key is read.
    var saveMoney: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means a key not in options; any other result is that key's position in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Each case rejects an explicit JSON null with unexpectedNull instead of falling back to
        // the default, then clears that field's bit; a repeated key overwrites the earlier value.
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          desc = stringAdapter.fromJson(reader)
          if (desc == null) {
            throw Util.unexpectedNull("desc", "desc", reader)
          }
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          priceDesc = stringAdapter.fromJson(reader)
          if (priceDesc == null) {
            throw Util.unexpectedNull("priceDesc", "desc2", reader)
          }
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          firstMonthPrice = stringAdapter.fromJson(reader)
          if (firstMonthPrice == null) {
            throw Util.unexpectedNull("firstMonthPrice", "first_month_price", reader)
          }
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          isFirstMonth = booleanAdapter.fromJson(reader)
          if (isFirstMonth == null) {
            throw Util.unexpectedNull("isFirstMonth", "is_first_month", reader)
          }
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          isOpen = booleanAdapter.fromJson(reader)
          if (isOpen == null) {
            throw Util.unexpectedNull("isOpen", "is_open", reader)
          }
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          badgeText = stringAdapter.fromJson(reader)
          if (badgeText == null) {
            throw Util.unexpectedNull("badgeText", "badge_text", reader)
          }
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          badgeColor = stringAdapter.fromJson(reader)
          if (badgeColor == null) {
            throw Util.unexpectedNull("badgeColor", "badge_color", reader)
          }
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          price = stringAdapter.fromJson(reader)
          if (price == null) {
            throw Util.unexpectedNull("price", "price", reader)
          }
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          currency = stringAdapter.fromJson(reader)
          if (currency == null) {
            throw Util.unexpectedNull("currency", "currency", reader)
          }
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          saveMoney = intAdapter.fromJson(reader)
          if (saveMoney == null) {
            throw Util.unexpectedNull("saveMoney", "save_money", reader)
          }
        }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with the low eleven bits cleared, meaning all eleven defaulted fields were
    // read; omitting only "title" leaves mask0 at 0xfffff802, which takes the slow path where
    // title becomes "".
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters with reflection-compatible Kotlin names were supplied and bitmask is in
      // expected state. Fast path, direct constructor call!
      return UserVIPRechargeModel(
        id = id as String,
        title = title as String,
        desc = desc as String,
        priceDesc = priceDesc as String,
        firstMonthPrice = firstMonthPrice as String,
        isFirstMonth = isFirstMonth!!,
        isOpen = isOpen!!,
        badgeText = badgeText as String,
        badgeColor = badgeColor as String,
        price = price as String,
        currency = currency as String,
        saveMoney = saveMoney ?: throw Util.missingProperty("saveMoney", "save_money", reader)
      )
    }
    // Some parameters with reflection-compatible Kotlin names are absent, resolving slow path.
    var mostSpecificContructor0 = constructorRef
    // The types are the twelve constructor parameters followed by the int mask and the marker
    // type, so this list must change whenever the data class's parameters do.
    if (mostSpecificContructor0 == null) {
      // Look up the synthetic default-arguments constructor once and cache it.
      mostSpecificContructor0 = UserVIPRechargeModel::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.java,
        Boolean::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
    }
    // mask0 makes the constructor replace every argument whose bit is set with its declared
    // default, and the trailing null fills the marker slot; a missing saveMoney throws while the
    // arguments are built, before any instance exists.
    return mostSpecificContructor0.newInstance(
        id,
        title,
        desc,
        priceDesc,
        firstMonthPrice,
        isFirstMonth,
        isOpen,
        badgeText,
        badgeColor,
        price,
        currency,
        saveMoney ?: throw Util.missingProperty("saveMoney", "save_money", reader),
        mask0,
        null)
  }

  /**
   * All twelve keys are written in a fixed order whatever their values, so default empty strings
   * and false values are emitted, not omitted.
   */
  override fun toJson(writer: JsonWriter, value: UserVIPRechargeModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("desc2")
    stringAdapter.toJson(writer, value.priceDesc)
    writer.name("first_month_price")
    stringAdapter.toJson(writer, value.firstMonthPrice)
    writer.name("is_first_month")
    booleanAdapter.toJson(writer, value.isFirstMonth)
    writer.name("is_open")
    booleanAdapter.toJson(writer, value.isOpen)
    writer.name("badge_text")
    stringAdapter.toJson(writer, value.badgeText)
    writer.name("badge_color")
    stringAdapter.toJson(writer, value.badgeColor)
    writer.name("price")
    stringAdapter.toJson(writer, value.price)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("save_money")
    intAdapter.toJson(writer, value.saveMoney)
    writer.endObject()
  }

  /**
   * The 42 only presizes the builder; the result is "GeneratedJsonAdapter(UserVIPRechargeModel)".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserVIPRechargeModel").append(')') }
}
