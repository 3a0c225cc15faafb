/*
 * Converts WelfareModel objects to and from JSON with Moshi, mapping snake_case keys such as
 * start_time and fresh_man onto the model's properties. fromJson reads keys in any order and
 * records in a bitmask which of the nine properties it saw. That mask then decides whether the
 * model is built with the plain constructor or with the reflected defaults constructor. One int,
 * one string and one boolean delegate adapter serve every property of their type, and the
 * reflected constructor is cached across calls. toJson writes all nine keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class WelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareModel>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches and the
     * mask bit for each key (bit n for index n) must stay in step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "icon", "url", "desc", "image", "start_time", "end_time", "fresh_man"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "freshMan")
    /**
     * Cached constructor that takes the extra mask int and marker; it is written without a lock,
     * so concurrent first calls may each look it up, but they all get the same constructor.
     */
    @Volatile private var constructorRef: Constructor<WelfareModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WelfareModel)"

    override fun fromJson(reader: JsonReader): WelfareModel? {
        // These starting values are placeholders; for an absent key the value is passed on, but
        // its mask bit stays set, leaving the constructor to resolve that parameter.
        var id: Int = 0
        var title: String? = null
        var icon: Int = 0
        var url: String? = null
        var desc: String? = null
        var image: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var freshMan: Boolean = false
        reader.beginObject()

        // A cleared bit marks a property that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value; its bit is already clear, so the
                // mask does not change.
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    icon = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("icon", "icon", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("url", "url", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("image", "image", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    startTime = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    endTime = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    freshMan = booleanAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("freshMan", "fresh_man", reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -512 has exactly the low nine bits clear, meaning every key was read, so each string var
        // was assigned a non-null value and the casts hold. Example: a body missing only fresh_man
        // leaves mask = -512 | 0x100 = -256 and takes the reflective branch.
        if (mask == -512) {
            return WelfareModel(
                id = id,
                title = title as String,
                icon = icon,
                url = url as String,
                desc = desc as String,
                image = image as String,
                startTime = startTime as String,
                endTime = endTime as String,
                freshMan = freshMan
            )
        } else {
            // Some key was absent, so the constructor variant with a trailing mask int is used;
            // set bits mark the parameters to fill from their declared defaults, and absent
            // strings are passed as null.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = WelfareModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored so that later partial bodies skip the getDeclaredConstructor lookup.
                this.constructorRef = localConstructorRef
            }
            // Arguments must follow the parameter types listed above, with the mask placed just
            // before the null marker.
            return localConstructorRef.newInstance(
                id,
                title,
                icon,
                url,
                desc,
                image,
                startTime,
                endTime,
                freshMan,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareModel?) {
        // A null value is rejected here; callers that need null support must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whatever its value, using the same names the reader matches.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        intAdapter.toJson(writer, value.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("start_time")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("fresh_man")
        booleanAdapter.toJson(writer, value.freshMan)
        writer.endObject()
    }
}
