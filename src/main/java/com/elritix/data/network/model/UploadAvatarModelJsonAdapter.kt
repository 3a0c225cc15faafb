/*
 * Reads and writes UploadAvatarModel, mapping the JSON keys code, desc and data onto the
 * properties code, desc and avatarUrl. fromJson stores each known key and clears its mask0 bit.
 * code and desc reject JSON null, while data goes through a nullable adapter, so an explicit null
 * still counts as present. When all three bits are cleared, the primary constructor is called;
 * otherwise the cached reflected defaults constructor receives mask0 to fill what was absent.
 * toJson writes all three keys, emitting avatarUrl under data.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

class UploadAvatarModelJsonAdapter(moshi: Moshi) : JsonAdapter<UploadAvatarModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "desc")
    /**
     * The property name avatarUrl is given here while options uses the JSON key data, so the two
     * names differ for this field.
     */
    private val nullableAvatarDataModelAdapter: JsonAdapter<AvatarDataModel?> =
            moshi.adapter(AvatarDataModel::class.java, emptySet(), "avatarUrl")

    @Volatile
    private var constructorRef: Constructor<UploadAvatarModel>? = null

    override fun fromJson(reader: JsonReader): UploadAvatarModel {
        // Starts at 0 rather than null because the reflected constructor takes a primitive int and
        // would reject a null argument when code is absent.
        var code: Int? = 0
        var desc: String? = null
        var avatarUrl: AvatarDataModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("code", "code",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("desc", "desc",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // No null check: a null here is kept and passed as avatarUrl, and bit 2 is
                    // cleared so no default replaces it.
                    avatarUrl = nullableAvatarDataModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All properties read: primary constructor; otherwise the defaults constructor fills the rest
        return if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            UploadAvatarModel(code as Int, desc as String, avatarUrl)
        } else {
            val localConstructor: Constructor<UploadAvatarModel> = this.constructorRef
                ?: UploadAvatarModel::class.java.getDeclaredConstructor(
                    Integer.TYPE, String::class.java, AvatarDataModel::class.java, Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: an object with code and data but no desc gives mask0 0xfffffffd, so only
            // desc is marked absent.
            localConstructor.newInstance(code, desc, avatarUrl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UploadAvatarModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("data")
        nullableAvatarDataModelAdapter.toJson(writer, value_.avatarUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UploadAvatarModel)"
}
