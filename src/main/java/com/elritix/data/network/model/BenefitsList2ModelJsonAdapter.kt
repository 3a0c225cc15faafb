/*
 * Converts BenefitsList2Model to and from a JSON object with Moshi. fromJson matches each name by
 * its index in a fixed options table, passes values to one shared Int adapter and one shared
 * String adapter, and records in a bit mask which of the nine fields appeared. When all nine are
 * present the constructor is called directly; otherwise the Kotlin defaults constructor is found
 * once by reflection and cached. toJson always writes all nine fields in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 * Generated JsonAdapter for [BenefitsList2Model].
 */
class BenefitsList2ModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BenefitsList2Model>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering one without the
   * other sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "unit", "reward_value",
      "status_code", "task_name", "desc", "icon", "action_name", "action")

  /**
   * This adapter serves both Int fields, and the String adapter below serves all seven String
   * fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  /**
   * Volatile so a constructor found on one thread is seen by others; if two threads race, the
   * lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<BenefitsList2Model>? = null

  override fun fromJson(reader: JsonReader): BenefitsList2Model {
    // Int fields start at 0 and Strings at null; when a field is missing, its placeholder is
    // replaced by the declared default in the defaults constructor.
    var id: Int? = 0
    var unit: String? = null
    var rewardValue: Int? = 0
    var statusCode: String? = null
    var taskName: String? = null
    var desc: String? = null
    var icon: String? = null
    var actionName: String? = null
    var action: String? = null
    // One bit per constructor parameter; a cleared bit means the value was read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          rewardValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardValue",
              "reward_value", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          statusCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
              "status_code", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          taskName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskName",
              "task_name", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          actionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionName",
              "action_name", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
              reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned for the next field.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all nine fields clears bits 0 to 8 of -1, giving 0xfffffe00; for example, a missing
    // "icon" leaves bit 0x40 set, so the mask is 0xfffffe40 and the defaults path runs.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters were read, invoke the constructor directly
      return BenefitsList2Model(
          id = id as Int,
          unit = unit as String,
          rewardValue = rewardValue as Int,
          statusCode = statusCode as String,
          taskName = taskName as String,
          desc = desc as String,
          icon = icon as String,
          actionName = actionName as String,
          action = action as String)
    } else {
      // Let the synthetic defaults constructor fill in the missing parameters
      val localConstructor: Constructor<BenefitsList2Model> = this.constructorRef
          ?: BenefitsList2Model::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 fills the Int slot after the nine fields and the trailing null fills the marker
      // slot, so this argument list and the reflected signature must both change whenever the
      // model's parameters change.
      return localConstructor.newInstance(
          id,
          unit,
          rewardValue,
          statusCode,
          taskName,
          desc,
          icon,
          actionName,
          action,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BenefitsList2Model?) {
    // The model itself is never written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Default values are written too, so the output always has every key.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.name("reward_value")
    intAdapter.toJson(writer, value_.rewardValue)
    writer.name("status_code")
    stringAdapter.toJson(writer, value_.statusCode)
    writer.name("task_name")
    stringAdapter.toJson(writer, value_.taskName)
    writer.name("desc")
    stringAdapter.toJson(writer, value_.desc)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("action_name")
    stringAdapter.toJson(writer, value_.actionName)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BenefitsList2Model").append(')') }
}
