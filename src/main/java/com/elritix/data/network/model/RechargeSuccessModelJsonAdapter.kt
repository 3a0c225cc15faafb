/*
 * Converts RechargeSuccessModel to and from a JSON object with the keys code, desc and data,
 * passing each value to a Moshi adapter looked up once when this adapter is built. fromJson
 * accepts keys in any order, skips unknown ones and rejects explicit nulls. It records each key it
 * reads by clearing a bit in a mask, and the final mask decides between the plain constructor and
 * a cached reflective one. toJson writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class RechargeSuccessModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RechargeSuccessModel>() {

    /**
     * The order of these names fixes the indexes selectName returns: code is 0, desc is 1 and data
     * is 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> =
        moshi.adapter(DialogRecommendModel::class.java, emptySet(), "data")

    /**
     * Caches the reflective constructor; Volatile lets a lookup done on one thread be seen by the
     * others, and two racing threads at worst both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<RechargeSuccessModel>? = null

    override fun fromJson(reader: JsonReader): RechargeSuccessModel {
        // code starts at 0 rather than null because the reflective constructor takes a primitive
        // int, which cannot receive null.
        var code: Int? = 0
        var desc: String? = null
        var data: DialogRecommendModel? = null
        // Each of the low three bits stays set while its key is unread: 1 for code, 2 for desc and
        // 4 for data.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = this.intAdapter.fromJson(reader)
                    if (code == null) {
                        throw JsonUtil.unexpectedNull("code", "code", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    desc = this.stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    data = this.dialogRecommendModelAdapter.fromJson(reader)
                    if (data == null) {
                        throw JsonUtil.unexpectedNull("data_", "data", reader)
                    }
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Reading all three keys clears bits 1, 2 and 4, turning -1 into -8 (...11111000), so the
        // ordinary constructor gets every value.
        return if (mask == -8) {
            RechargeSuccessModel(code as Int, desc as String, data as DialogRecommendModel)
        } else {
            // Otherwise, for example with desc absent, mask is -1 & ~1 & ~4 = -6. The Kotlin
            // default-argument constructor receives that mask and uses each parameter's default
            // wherever its bit is still set.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = RechargeSuccessModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    DialogRecommendModel::class.java, Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            constructorRef!!.newInstance(code, desc, data, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RechargeSuccessModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value_.desc)
        writer.name("data")
        this.dialogRecommendModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RechargeSuccessModel)"
    }
}
