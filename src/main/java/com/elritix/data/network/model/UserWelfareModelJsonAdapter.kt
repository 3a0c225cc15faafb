/*
 * Reads and writes UserWelfareModel as a flat JSON object with ten named keys. One int adapter
 * serves the four numeric fields and one string adapter serves the five text fields. fromJson
 * walks the object once, storing each recognised value and clearing its bit in mask0. If every key
 * was seen, it calls the primary constructor. Otherwise it passes the mask to Kotlin's synthetic
 * defaults constructor, found by reflection and cached in constructorRef, so missing keys take the
 * class defaults. toJson writes all ten keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import rd.JsonUtil

class UserWelfareModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserWelfareModel>() {

    @Volatile
    private var constructorRef: Constructor<UserWelfareModel>? = null

    /**
     * Each name's position is the index selectName returns, so this order must match cases 0 to 9
     * in fromJson and the bits 0x1 through 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "url",
        "image",
        "icon",
        "start_time",
        "end_time",
        "pop_position",
        "desc",
        "confirm_rect"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Float::class.javaObjectType gives java.lang.Float, the boxed element type a List<Float>
     * holds, so Moshi looks up the adapter for that boxed type.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Float::class.javaObjectType
        ), emptySet(), "confirmRect"
    )

    override fun fromJson(reader: JsonReader): UserWelfareModel {
        // The zeros are only placeholders. When a key is absent its bit stays set and the
        // constructor substitutes the class default, so a missing id yields 1, not 0.
        var id: Int = 0
        var title: String? = null
        var url: String? = null
        var image: String? = null
        var icon: String? = null
        var startTime: Int = 0
        var endTime: Int = 0
        var type: Int = 0
        var desc: String? = null
        var confirmRect: List<Float>? = null
        // Each bit stays set while its property is absent, so the constructor default applies
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds JSON null is rejected, not defaulted,
                    // because the result of unexpectedNull is thrown.
                    id = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    startTime = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    endTime = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("type", "pop_position", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    confirmRect = listOfFloatAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("confirmRect", "confirm_rect", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x3ff covers bits 0 through 9, so this matches only when all ten keys were read. Then
        // every String and list local is non-null and the casts below hold.
        if (mask0 == 0x3ff.inv()) {
            return UserWelfareModel(
                id = id,
                title = title as String,
                url = url as String,
                image = image as String,
                icon = icon as String,
                startTime = startTime,
                endTime = endTime,
                type = type,
                desc = desc as String,
                confirmRect = confirmRect as List<Float>
            )
        }
        // Example: if only id and title are present, 0x1 and 0x2 are cleared, leaving mask0 =
        // 0x3.inv(). Bits 0x4 to 0x200 stay set, so url through confirmRect take their defaults.
        val localConstructor: Constructor<UserWelfareModel> = this.constructorRef
            ?: UserWelfareModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The argument order must mirror the parameter types above: ten values, then the mask,
        // then null for the marker.
        return localConstructor.newInstance(
            id,
            title,
            url,
            image,
            icon,
            startTime,
            endTime,
            type,
            desc,
            confirmRect,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserWelfareModel?) {
        // This adapter does not write JSON null itself, so a null value is refused and the message
        // points to nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys follow the order in options, and values equal to their defaults are still written,
        // so reading the output back restores every field.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("start_time")
        intAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        intAdapter.toJson(writer, value_.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value_.type)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("confirm_rect")
        listOfFloatAdapter.toJson(writer, value_.confirmRect)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserWelfareModel)"
}
