/*
 * Converts CouponPopupInfoModel to and from JSON with Moshi. fromJson matches keys through the
 * options table, reads four strings and one Int with shared adapters, and clears one mask bit per
 * key seen. With all five present it calls the primary constructor; otherwise the cached synthetic
 * defaults constructor fills in the missing ones. toJson writes all five properties under the same
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import rd.JsonUtil

class CouponPopupInfoModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CouponPopupInfoModel>() {
    /**
     * The order here makes selectName return 0 to 4, matching the when branches and mask bits 0x1
     * to 0x10.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
        "title",
        "prize_desc",
        "prize_end_time",
        "action_name",
        "action",
    )

    /**
     * This one String adapter is shared by title, desc, buttonText and action.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "endTime")

    @Volatile
    private var constructorRef: Constructor<CouponPopupInfoModel>? = null

    override fun fromJson(reader: JsonReader): CouponPopupInfoModel {
        // The strings start as null rather than their defaults and become non-null only once their
        // key is read; the mask, not the null, decides which values the constructor uses.
        var title: String? = null
        var desc: String? = null
        var endTime = 0
        var buttonText: String? = null
        var action: String? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws even though the property has a default, because only an
                    // absent key falls back to it.
                    title =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    desc =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "desc",
                            "prize_desc",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    endTime =
                        intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "endTime",
                            "prize_end_time",
                            reader
                        )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    // The key action_name fills buttonText, and prize_end_time above fills
                    // endTime, so the error helper is given both names.
                    buttonText =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "buttonText",
                            "action_name",
                            reader
                        )
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    action =
                        stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                            "action",
                            "action",
                            reader
                        )
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 4 from -1 gives -32, so the casts below run only when every string
        // was assigned. If only title arrived, the mask is -2 and the slow path runs.
        return if (mask == -32) {
            // Non-null value for all parameters (call kotlin defaults constructor)
            CouponPopupInfoModel(
                title = title as String,
                desc = desc as String,
                endTime = endTime,
                buttonText = buttonText as String,
                action = action as String
            )
        } else {
            // Slow-path: we have one or more arguments to default (call java defaults constructor)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CouponPopupInfoModel> =
                this.constructorRef ?: CouponPopupInfoModel::class.java.getDeclaredConstructor(
                    /* p0 = */ String::class.java,
                    /* p1 = */ String::class.java,
                    /* p2 = */ Int::class.javaPrimitiveType,
                    /* p3 = */ String::class.java,
                    /* p4 = */ String::class.java,
                    /* p5 = */ Int::class.javaPrimitiveType,
                    /* p6 = */ DefaultConstructorMarker::class.java,
                ).also { this.constructorRef = it }
            // Strings for missing keys are still null here, but their mask bits are set, so the
            // constructor replaces them with empty text. With mask -2 only title keeps the read
            // value, and the trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                title,
                desc,
                endTime,
                buttonText,
                action,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CouponPopupInfoModel?,
    ) {
        // Only non-null values are accepted, so writing a nullable value needs this adapter
        // wrapped in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the options order, with all five present every time.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("prize_end_time")
        intAdapter.toJson(writer, value.endTime)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CouponPopupInfoModel)"
}
