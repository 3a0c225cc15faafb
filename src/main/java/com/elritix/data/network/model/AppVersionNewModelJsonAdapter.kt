/*
 * Converts AppVersionNewModel to and from JSON with Moshi streaming calls. fromJson matches each
 * key against the options table, reads the value through one of two shared delegate adapters and
 * clears one bit in mask for each field it sees. The final mask decides between the plain
 * constructor and the Kotlin defaults constructor, which is looked up once by reflection and
 * cached in constructorRef. toJson writes all eight keys in a fixed order with the same delegates.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AppVersionNewModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersionNewModel>() {
    /**
     * The order of these names fixes the index selectName returns, so it must stay aligned with
     * the when branches and with the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "download_url",
        "forced_update", "site_name", "title", "update_version", "version", "version_code")

    /**
     * One delegate serves all five string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "forcedUpdate")

    @Volatile
    private var constructorRef: Constructor<AppVersionNewModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AppVersionNewModel)"

    override fun fromJson(reader: JsonReader): AppVersionNewModel {
        var content: String? = null
        var downloadUrl: String? = null
        // Int slots start at 0, not null, because the defaults constructor takes primitive ints
        // and newInstance cannot unbox null; the value is ignored whenever its mask bit stays set.
        var forcedUpdate: Int? = 0
        var siteName: String? = null
        var title: String? = null
        var updateVersion: Int? = 0
        var version: String? = null
        var versionCode: Int? = 0
        // All 32 bits start set: bit n stays 1 until the field at options index n is read, which
        // tells the defaults constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next key, so
                    // unknown keys are tolerated.
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A JSON null here is rejected with the error from Util.unexpectedNull instead
                    // of falling back to the default; a repeated key overwrites the earlier value.
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)

                    // $mask = $mask and (1 shl 0).inv()
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadUrl",
                        "download_url", reader)

                    // $mask = $mask and (1 shl 1).inv()
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    forcedUpdate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forcedUpdate",
                        "forced_update", reader)

                    // $mask = $mask and (1 shl 2).inv()
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    siteName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteName",
                        "site_name", reader)

                    // $mask = $mask and (1 shl 3).inv()
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)

                    // $mask = $mask and (1 shl 4).inv()
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    updateVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateVersion",
                        "update_version", reader)

                    // $mask = $mask and (1 shl 5).inv()
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)

                    // $mask = $mask and (1 shl 6).inv()
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode",
                        "version_code", reader)

                    // $mask = $mask and (1 shl 7).inv()
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means the low eight bits are all cleared, so every key appeared and each cast
        // below holds.
        return if (mask == 0xffffff00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AppVersionNewModel(
                content = content as String,
                downloadUrl = downloadUrl as String,
                forcedUpdate = forcedUpdate as Int,
                siteName = siteName as String,
                title = title as String,
                updateVersion = updateVersion as Int,
                version = version as String,
                versionCode = versionCode as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localKotlinConstructor = this.constructorRef
            ?: AppVersionNewModel::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also {
                this.constructorRef = it
            }
            // Example: with only content and version present, bits 0 and 6 are cleared and mask is
            // 0xffffffbe, so the constructor fills the other six fields with "" or 0 and ignores
            // the null Strings and zero Ints passed for them. The trailing null fills the
            // DefaultConstructorMarker slot.
            localKotlinConstructor.newInstance(
                content,
                downloadUrl,
                forcedUpdate,
                siteName,
                title,
                updateVersion,
                version,
                versionCode,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppVersionNewModel?) {
        if (value == null) {
            // Moshi's nullSafe wrapper handles null values; called directly, this adapter only
            // accepts a non-null model.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are written, including empty strings and zeros, so the output read back
        // by fromJson takes the direct-constructor path.
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("download_url")
        stringAdapter.toJson(writer, value.downloadUrl)
        writer.name("forced_update")
        intAdapter.toJson(writer, value.forcedUpdate)
        writer.name("site_name")
        stringAdapter.toJson(writer, value.siteName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("update_version")
        intAdapter.toJson(writer, value.updateVersion)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.endObject()
    }
}
