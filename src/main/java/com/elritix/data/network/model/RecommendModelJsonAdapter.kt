/*
 * Converts RecommendModel to and from a JSON object with six keys. fromJson walks the keys in any
 * order, reads each one through a shared String, Int or List<BookModel> adapter and rejects
 * explicit nulls. It clears one mask bit per key it reads. A full mask calls the primary
 * constructor, and a partial one goes through a cached reflective constructor that fills defaults.
 * toJson always writes all six keys back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import rd.JsonUtil
import java.lang.reflect.Constructor

class RecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendModel>() {

    /**
     * Indexes follow this order: name 0, title 1, data 2, type 3, limit_time 4 and pos_id 5. They
     * pair with the mask bits 1, 2, 4, 8, 0x10 and 0x20.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "title", "data", "type", "limit_time", "pos_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "data"
        )

    /**
     * One Int adapter serves type, limit_time and pos_id, just as stringAdapter serves both name
     * and title.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<RecommendModel>? = null

    override fun fromJson(reader: JsonReader): RecommendModel {
        // code collects pos_id, which becomes the postId property. Its 0 also seeds type and
        // limitTime because the reflective constructor's primitive int slots cannot take null,
        // while the strings and the list may stay null.
        var code: Int? = 0
        var mask = -1
        var type: Int? = code
        var limitTime: Int? = code
        var name: String? = null
        var title: String? = null
        var data: List<BookModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw JsonUtil.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonUtil.unexpectedNull("title", "title", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit JSON null for the list is rejected, unlike a missing key, which
                    // simply leaves bit 4 set.
                    data = this.listOfBookModelAdapter.fromJson(reader)
                    if (data == null) {
                        throw JsonUtil.unexpectedNull("data_", "data", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    type = this.intAdapter.fromJson(reader)
                    if (type == null) {
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    limitTime = this.intAdapter.fromJson(reader)
                    if (limitTime == null) {
                        throw JsonUtil.unexpectedNull("limitTime", "limit_time", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    code = this.intAdapter.fromJson(reader)
                    if (code == null) {
                        throw JsonUtil.unexpectedNull("postId", "pos_id", reader)
                    }
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Reading all six keys clears bits 0x3F, turning -1 into -64.
        return if (mask == -64) {
            RecommendModel(
                name as String, title as String, data as List<BookModel>,
                type as Int, limitTime as Int, code as Int
            )
        } else {
            // With a key missing, for example when only name was read, mask is -2. The
            // default-argument constructor takes the values, that mask and a null marker, and uses
            // the default for every parameter whose bit is still set.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = RecommendModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            constructorRef!!.newInstance(name, title, data, type, limitTime, code, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Because every key is present, reading
        // this output back takes the all-keys path.
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("data")
        this.listOfBookModelAdapter.toJson(writer, value_.data)
        writer.name("type")
        this.intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        this.intAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        this.intAdapter.toJson(writer, value_.postId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecommendModel)"
    }
}
