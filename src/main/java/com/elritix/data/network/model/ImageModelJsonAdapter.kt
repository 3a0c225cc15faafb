/*
 * Converts ImageModel to and from a JSON object with one key, vert, using Moshi. fromJson records
 * in a bit mask whether vert was read, then chooses between the direct constructor and a cached
 * reflective constructor that fills in defaults; toJson always writes vert.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

internal class ImageModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vert")

    @Volatile
    private var constructorRef: Constructor<ImageModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ImageModel)"

    override fun fromJson(reader: JsonReader): ImageModel {
        var vert: String? = null
        // Bit 0 stays set while vert is unread, so -1 means nothing has been seen yet.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vert = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("vert", "vert", reader)
                    mask = mask and 1.inv()
                }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()

        // -2, with only bit 0 cleared, means vert was read, so the cast below holds. For {}, mask
        // stays -1 and the reflective path receives a null vert together with that mask.
        if (mask == 1.inv()) {
            return ImageModel(vert as String)
        }

        // Missing fields go through the synthetic constructor that applies the defaults.
        return (constructorRef
            ?: ImageModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it })
            .newInstance(vert, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ImageModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.endObject()
    }
}
