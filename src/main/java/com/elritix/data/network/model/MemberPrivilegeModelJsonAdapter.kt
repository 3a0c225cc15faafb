/*
 * Reads and writes MemberPrivilegeModel as a JSON object with the string keys desc and icon.
 * fromJson skips unknown keys, reads known ones through a single String adapter and tracks in a
 * two-bit mask which keys were missing. When none were missing the plain constructor is called;
 * otherwise a cached reflective constructor receives the mask so the model's empty-string defaults
 * fill the gaps. toJson always emits both keys, desc first.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION", "UNCHECKED_CAST",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN"
)
class MemberPrivilegeModelJsonAdapter(moshi: Moshi) : JsonAdapter<MemberPrivilegeModel>() {
    /**
     * Index 0 is desc and index 1 is icon; reordering this list means changing the branch numbers
     * in fromJson too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "desc")

    /**
     * Filled on the first read that lacks a key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<MemberPrivilegeModel>? = null

    override fun fromJson(reader: JsonReader): MemberPrivilegeModel {
        var result: MemberPrivilegeModel
        // Starts with both bits set; each key read clears its own bit.
        var mask = 0x3
        var desc: String? = null
        var icon: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value; its bit is already clear, so
                    // the mask does not change.
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw JsonUtil.unexpectedNull("icon", "icon", reader)
                    }
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Every key was present, so both values are non-null here.
        if (mask == 0x0) {
            result = MemberPrivilegeModel(
                desc = desc!!,
                icon = icon!!
            )
        } else {
            val constructor: Constructor<MemberPrivilegeModel> = this.constructorRef
            ?: MemberPrivilegeModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, JsonUtil.defaultConstructorMarker)
            this.constructorRef = constructor
            // Example: an object holding only icon ends with mask 0x1, so desc is passed as null
            // with mask 1 and the model falls back to its default empty string.
            result = constructor.newInstance(desc, icon, mask, null)
        }
        return result

    }

    override fun toJson(writer: JsonWriter, value: MemberPrivilegeModel?) {
        if (value == null) {
            // A null model is refused here rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MemberPrivilegeModel" + ")"
    }
}
