/*
 * Converts between a topic header JSON object and YlTopicHeadInfoModel using Moshi. fromJson reads
 * keys in any order into local variables and records in a bitmask which keys appeared. It then
 * builds the model either through the primary constructor or, by reflection, through the
 * constructor that takes default values. toJson writes all nine keys back in a fixed order. Both
 * delegate adapters are resolved once from the Moshi instance, and the only mutable state is the
 * cached constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class YlTopicHeadInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<YlTopicHeadInfoModel>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for id
     * through 8 for top_cover, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "topic_name",
        "short_name", "intro", "short_intro", "add_time", "section_id", "update_time",
        "top_cover")

    /**
     * This one primitive Int adapter serves both integer keys, id and section_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    /**
     * One String adapter serves all seven text keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "topic_name")

    /**
     * This is filled on the first parse that lacks a key, and the volatile write lets other
     * threads reuse it; a race between first calls only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<YlTopicHeadInfoModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(YlTopicHeadInfoModel)"

    /**
     * Key order in the JSON does not matter. A repeated key overwrites the earlier value, and its
     * bit is already cleared.
     */
    override fun fromJson(reader: JsonReader): YlTopicHeadInfoModel {
        // id and sectionId start at 0 rather than null. When their keys are absent, these zeros
        // are still passed, but their mask bits stay set, so the constructor does not take them as
        // values.
        var id: Int? = 0
        var topicName: String? = null
        var shortName: String? = null
        var intro: String? = null
        var shortIntro: String? = null
        var addTime: String? = null
        var sectionId: Int? = 0
        var updateTime: String? = null
        var topCover: String? = null
        // One bit per property; a cleared bit means the value was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than falling back to a
                    // default, and the error names both the Kotlin property and the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    topicName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("topic_name",
                            "topic_name", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    shortName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("short_name",
                            "short_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw unexpectedNull("intro",
                            "intro", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw unexpectedNull("short_intro",
                            "short_intro", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    addTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("add_time",
                            "add_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw unexpectedNull("section_id",
                            "section_id", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    updateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("update_time",
                            "update_time", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    topCover = stringAdapter.fromJson(reader) ?: throw unexpectedNull("top_cover",
                            "top_cover", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was present, so the primary constructor is enough.
        if (mask0 == 0x1ff.inv()) {
            // This path is reached only when all nine low bits are cleared. If only top_cover were
            // missing, mask0 would be 0x1ff.inv() or 0x100, and the reflective path below would
            // run instead.
            return YlTopicHeadInfoModel(
                id as Int,
                topicName as String,
                shortName as String,
                intro as String,
                shortIntro as String,
                addTime as String,
                sectionId as Int,
                updateTime as String,
                topCover as String
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties.
        val localConstructor: Constructor<YlTopicHeadInfoModel> = this.constructorRef
            ?: YlTopicHeadInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with their declared defaults,
        // and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            topicName,
            shortName,
            intro,
            shortIntro,
            addTime,
            sectionId,
            updateTime,
            topCover,
            mask0,
            null
        )
    }

    /**
     * Every key is written in the same order as options, including values that equal their
     * defaults. A null model throws unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: YlTopicHeadInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("topic_name")
        stringAdapter.toJson(writer, value_.topic_name)
        writer.name("short_name")
        stringAdapter.toJson(writer, value_.short_name)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("short_intro")
        stringAdapter.toJson(writer, value_.short_intro)
        writer.name("add_time")
        stringAdapter.toJson(writer, value_.add_time)
        writer.name("section_id")
        intAdapter.toJson(writer, value_.section_id)
        writer.name("update_time")
        stringAdapter.toJson(writer, value_.update_time)
        writer.name("top_cover")
        stringAdapter.toJson(writer, value_.top_cover)
        writer.endObject()
    }
}
