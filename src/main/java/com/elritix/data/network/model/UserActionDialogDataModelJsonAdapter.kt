/*
 * Reads and writes UserActionDialogDataModel, mapping the JSON key expire_time to expireTime and
 * pops to a mutable map of UserActionPopModel values keyed by string. fromJson clears bit 0 or bit
 * 1 of mask0 as each key is read and skips unknown keys. If both bits are cleared, the primary
 * constructor is called; otherwise the reflected defaults constructor fills the missing property.
 * toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class UserActionDialogDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserActionDialogDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("expire_time", "pops")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "expireTime")
    private val mutableMapOfStringUserActionPopModelAdapter: JsonAdapter<MutableMap<String, UserActionPopModel>> =
            moshi.adapter(i_2.o(Map::class.java,
                String::class.java, UserActionPopModel::class.java), emptySet(), "pops")

    @Volatile
    private var constructorRef: Constructor<UserActionDialogDataModel>? = null

    override fun fromJson(reader: JsonReader): UserActionDialogDataModel {
        // Begins at 0 so the reflected constructor's primitive int slot never receives null when
        // expire_time is missing.
        var expireTime: Int? = 0
        var pops: MutableMap<String, UserActionPopModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Error reporting gets both the property name and the JSON key, since they
                    // differ for this field.
                    expireTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("expireTime",
                            "expire_time", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null map throws rather than falling back to the empty default.
                    pops = mutableMapOfStringUserActionPopModelAdapter.fromJson(reader) ?:
                            throw JsonUtil.unexpectedNull("pops", "pops", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // All properties read: primary constructor; otherwise the defaults constructor fills the rest
        return if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UserActionDialogDataModel(expireTime as Int, pops as MutableMap<String,
                    UserActionPopModel>)
        } else {
            // The map parameter is looked up as Map because Kotlin's MutableMap is java.util.Map
            // at runtime; the trailing int is the mask.
            val localConstructor: Constructor<UserActionDialogDataModel> = this.constructorRef
                ?: UserActionDialogDataModel::class.java.getDeclaredConstructor(
                    Integer.TYPE, Map::class.java, Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: an object with only pops leaves mask0 at 0xfffffffe, so expireTime comes
            // from its default of 0 and the passed 0 is ignored.
            localConstructor.newInstance(expireTime, pops, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserActionDialogDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("expire_time")
        intAdapter.toJson(writer, value_.expireTime)
        writer.name("pops")
        mutableMapOfStringUserActionPopModelAdapter.toJson(writer, value_.pops)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserActionDialogDataModel)"
}
