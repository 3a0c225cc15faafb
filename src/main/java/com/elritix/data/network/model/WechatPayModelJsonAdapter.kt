/*
 * Converts WechatPayModel to and from a JSON object whose single key "payload" holds its detail
 * property, read and written through a nullable adapter for WechatPaylDetailModel. A mask bit
 * records whether "payload" appeared. If it did not, a cached reflective defaults constructor
 * supplies the property's default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class WechatPayModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WechatPayModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("payload")

    private val nullableWechatPaylDetailModelAdapter:
            JsonAdapter<WechatPaylDetailModel?> = moshi.adapter(
        WechatPaylDetailModel::class.java,
        setOf(),
        "detail"
    )

    @Volatile
    private var constructorRef: Constructor<WechatPayModel>? = null

    override fun fromJson(reader: JsonReader): WechatPayModel {
        var mask = -1
        reader.beginObject()

        var detail: WechatPaylDetailModel? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check here: "payload": null is accepted, stores null and
                    // still counts as present.
                    detail = nullableWechatPaylDetailModelAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
            }
        }
        reader.endObject()

        // -2 means a "payload" key cleared bit 0. An empty object {} leaves mask at -1 and takes
        // the reflective branch.
        return if (mask == -2) {
            return WechatPayModel(
                detail = detail,
            )
        } else {
            // The lookup runs only while the cache is empty and stores the constructor for later
            // calls.
            val localConstructor = constructorRef
                ?: WechatPayModel::class.java.getDeclaredConstructor(
                    WechatPaylDetailModel::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(
                detail, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WechatPayModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payload")
        // detail is passed on as it is, null included.
        nullableWechatPaylDetailModelAdapter.toJson(writer, value.detail)

        writer.endObject()
    }

    /**
     * 36 is the length of the appended text.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(WechatPayModel)")
    }
}
