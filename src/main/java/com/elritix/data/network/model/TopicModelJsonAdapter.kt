/*
 * Reads and writes TopicModel as a JSON object with the keys name, desc, link and image. fromJson
 * walks the object once, storing each known key's string and clearing that key's bit in mask0;
 * unknown keys are skipped and key order does not matter. If all four bits end up cleared, the
 * plain constructor is called. Otherwise construction goes through the cached defaults
 * constructor, with mask0 telling it which values to fill. toJson writes all four keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class TopicModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicModel>() {
    /**
     * Name order here fixes the indices selectName returns, so it must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "desc", "link", "image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    @Volatile
    private var constructorRef: Constructor<TopicModel>? = null

    override fun fromJson(reader: JsonReader): TopicModel {
        var name: String? = null
        var desc: String? = null
        var link: String? = null
        var image: String? = null
        // Starts with every bit set; bits 0 to 3 track name, desc, link and image, and a bit still
        // set means that value was never read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected rather than falling back to the default; a
                    // repeated key simply overwrites the earlier value.
                    name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("desc", "desc",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    link = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("link", "link",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    image = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("image", "image",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // All properties read: primary constructor; otherwise the defaults constructor fills the rest
        return if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            TopicModel(name as String, desc as String, link as String, image as String)
        } else {
            // Looked up by reflection on the first partial object and kept in constructorRef for
            // later calls; its parameters are the four strings, the mask int and the marker type.
            val localConstructor: Constructor<TopicModel> = this.constructorRef
                ?: TopicModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    String::class.java, String::class.java, Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: with only name and link present, mask0 is 0xfffffffa, so desc and image
            // come from defaults and their null slots are ignored.
            localConstructor.newInstance(name, desc, link, image, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TopicModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopicModel)"
}
