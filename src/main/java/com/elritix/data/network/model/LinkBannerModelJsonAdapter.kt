/*
 * Converts LinkBannerModel to and from a JSON object with the string keys url and image. fromJson
 * walks the object, matches each key against options, reads values through one shared String
 * adapter and clears a bit in a mask for each key it sees. If both keys were seen it calls the
 * constructor directly; otherwise it looks up, once, a constructor that also takes the mask.
 * toJson always writes both keys back in a fixed order.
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
class LinkBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkBannerModel>() {
    /**
     * selectName returns the position of a key in this list, so the when branches below depend on
     * this order: 0 is url and 1 is image.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "url")

    /**
     * Holds the reflected constructor after the first partial read so the lookup runs once; a race
     * between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LinkBannerModel>? = null

    override fun fromJson(reader: JsonReader): LinkBannerModel {
        var result: LinkBannerModel
        // Bit 0 stands for url and bit 1 for image; a set bit means that key has not been read
        // yet.
        var mask = 0x3
        var url: String? = null
        var image: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        // A key that is present but reads as null is rejected rather than treated
                        // as missing.
                        throw JsonUtil.unexpectedNull("url", "url", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw JsonUtil.unexpectedNull("image", "image", reader)
                    }
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Zero means both keys arrived, so the non-null assertions below hold.
        if (mask == 0x0) {
            result = LinkBannerModel(
                url = url!!,
                image = image!!
            )
        } else {
            val constructor: Constructor<LinkBannerModel> = this.constructorRef
            ?: LinkBannerModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, JsonUtil.defaultConstructorMarker)
            this.constructorRef = constructor
            // Example: JSON with only url leaves mask 0x2, so image goes in as null with mask 2,
            // and the constructor uses that set bit to supply image's value.
            result = constructor.newInstance(url, image, mask, null)
        }
        return result

    }

    override fun toJson(writer: JsonWriter, value: LinkBannerModel?) {
        if (value == null) {
            // Only non-null values are accepted; both keys are written even when they hold empty
            // strings.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "LinkBannerModel" + ")"
    }
}
