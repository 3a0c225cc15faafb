/*
 * Converts WelfareSignListModel objects to and from JSON with Moshi. fromJson matches the seven
 * keys by index and clears one mask bit for each key it reads. A fully populated body goes through
 * the primary constructor, while a partial one goes through the reflected defaults constructor,
 * which is cached in a volatile field. Shared int, string and boolean adapters decode and encode
 * the values. toJson emits every property under its JSON name.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class WelfareSignListModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareSignListModel>() {

    /**
     * The order of these keys fixes the selectName indices and therefore the mask bits: signed_day
     * is bit 0x1 and date is bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "signed_day",
        "premium",
        "status",
        "icon_url",
        "final_premium",
        "isActivity",
        "date"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "signedDay")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "inActivity")
    /**
     * The cache is filled on the first partial body; an unsynchronized race at most repeats that
     * lookup.
     */
    @Volatile private var constructorRef: Constructor<WelfareSignListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WelfareSignListModel)"

    override fun fromJson(reader: JsonReader): WelfareSignListModel? {
        // For any key left absent, these values are ignored in favour of the model defaults
        // through the mask.
        var signedDay: Int = 0
        var premium: Int = 0
        var status: String? = null
        var iconUrl: String? = null
        var finalPremium: Int = 0
        var inActivity: Boolean = false
        var date: String? = null
        reader.beginObject()

        // A cleared bit marks a property that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the last value wins and the mask is unaffected.
                0 -> {
                    signedDay = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("signedDay", "signed_day", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("premium", "premium", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    status = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("status", "status", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("iconUrl", "icon_url", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    finalPremium = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("finalpremium", "final_premium", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    inActivity = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("inActivity", "isActivity", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    date = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("date", "date", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -128 means all seven low bits are clear, so every key was present and the string casts
        // cannot fail. Example: a body lacking only date gives mask = -128 | 0x40 = -64, so the
        // defaults constructor runs and date becomes "".
        if (mask == -128) {
            return WelfareSignListModel(
                signedDay = signedDay,
                premium = premium,
                status = status as String,
                iconUrl = iconUrl as String,
                finalPremium = finalPremium,
                inActivity = inActivity,
                date = date as String
            )
        } else {
            // Set bits in the mask tell this constructor which parameters take their declared
            // defaults, such as 1 for signedDay.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = WelfareSignListModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructorRef
            }
            // Argument order matches the constructor signature above, with the mask and then the
            // null marker last.
            return localConstructorRef.newInstance(
                signedDay,
                premium,
                status,
                iconUrl,
                finalPremium,
                inActivity,
                date,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareSignListModel?) {
        // Null input fails immediately instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, including values equal to their defaults, so the
        // output carries every field.
        writer.beginObject()
        writer.name("signed_day")
        intAdapter.toJson(writer, value.signedDay)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("final_premium")
        intAdapter.toJson(writer, value.finalPremium)
        writer.name("isActivity")
        booleanAdapter.toJson(writer, value.inActivity)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.endObject()
    }
}
