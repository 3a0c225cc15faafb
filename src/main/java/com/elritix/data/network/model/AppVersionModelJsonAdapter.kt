/*
 * Converts AppVersionModel to and from JSON through four keys: content, version_code, version and
 * title. One shared string adapter serves the three text fields, and an int adapter serves
 * version_code. fromJson clears one mask bit per key it reads. It builds the model directly when
 * all four keys arrived, and otherwise through a cached reflective constructor that applies the
 * model's defaults to the missing ones. toJson writes all four keys in the order of the options
 * table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class AppVersionModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersionModel>() {

    /**
     * The order of these names fixes the indices that selectName returns and that the when
     * branches below match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content",
        "version_code",
        "version",
        "title"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "versionCode")

    @Volatile
    private var constructorRef: Constructor<AppVersionModel>? = null

    override fun fromJson(reader: JsonReader): AppVersionModel? {
        var content: String? = null
        var versionCode = 0
        var versionName: String? = null
        var title: String? = null

        // The bits are 1 for content, 2 for versionCode, 4 for versionName and 8 for title.
        // Clearing a bit records that its key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("content", "content", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A null version_code throws; the value is never coerced to 0.
                    versionCode = intAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("versionCode", "version_code", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    versionName = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("versionName", "version", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonUtil.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means the low four bits are all clear. Without version_code, for example, bits 0, 2
        // and 3 are cleared, which gives -14; bit 1 then stays set, so versionCode takes its
        // default and the local 0 is ignored.
        return if (mask0 == -16) {
            AppVersionModel(
                content = content as String,
                versionCode = versionCode,
                versionName = versionName as String,
                title = title as String
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the four fields in
            // declaration order, then the mask, then the marker.
            val localConstructor = constructorRef
                ?: AppVersionModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Any string field that was never read is passed as null, but its set mask bit tells
            // the constructor to use the default instead.
            localConstructor.newInstance(content, versionCode, versionName, title, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AppVersionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table; versionName goes out under
        // "version".
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("version")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(AppVersionModel)") }
}
