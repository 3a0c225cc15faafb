/*
 * Reads and writes YlTopic1Model as a JSON object with eight keys. fromJson collects values in
 * local variables and clears one mask bit for each key it sees. It uses the primary constructor
 * only when all eight bits are cleared; otherwise it calls Kotlin's default-argument constructor
 * through reflection, passing the mask so each missing key gets the default declared on
 * YlTopic1Model. Integers and strings go through two adapters requested once from Moshi, and
 * toJson emits the keys in the same order as the options table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

class YlTopic1ModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<YlTopic1Model>() {
    /**
     * Positions 0 to 7 match the when branches and mask bits 0 to 7; reordering one without the
     * others would attach values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "topic_name", "short_name",
	    "intro", "short_intro", "add_time", "section_id", "topic_cover")

    /**
     * Backed by the primitive int type and shared by id and section_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "topic_name")

    /**
     * Cached after the first lookup, so later partial objects skip the reflective search; volatile
     * so a reference written by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<YlTopic1Model>? = null

    override fun fromJson(reader: JsonReader): YlTopic1Model {
        // Starts at 0 rather than null, so the later !! holds. When the key is absent, this 0 is
        // passed but ignored because bit 0 stays set.
        var id: Int? = 0
        var topic_name: String? = null
        var short_name: String? = null
        var intro: String? = null
        var short_intro: String? = null
        var add_time: String? = null
        // This 0 is not the effective default: when section_id is absent, bit 6 stays set and the
        // constructor substitutes 1.
        var section_id: Int? = 0
        var topic_cover: String? = null
	    // Duplicate keys keep the last value, and clearing an already cleared bit changes nothing.
	    var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
		            mask0 = mask0 and 0xfffffffe.toInt()
	            }
                1 -> 
	                {
	                topic_name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("topic_name",
		                "topic_name", reader)
		            mask0 = mask0 and 0xfffffffd.toInt()
	            }
                2 -> 
	                {
	                short_name = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("short_name",
		                "short_name", reader)
		            mask0 = mask0 and 0xfffffffb.toInt()
	            }
                3 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("intro",
	                    "intro", reader)
		            mask0 = mask0 and 0xfffffff7.toInt()
	            }
                4 -> 
	                {
	                short_intro = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("short_intro",
		                "short_intro", reader)
		            mask0 = mask0 and 0xffffffef.toInt()
	            }
                5 -> 
	                {
	                add_time = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("add_time",
		                "add_time", reader)
		            mask0 = mask0 and 0xffffffdf.toInt()
	            }
                6 -> 
	                {
	                section_id = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("section_id",
		                "section_id", reader)
		            mask0 = mask0 and 0xffffffbf.toInt()
	            }
                7 -> 
	                {
	                topic_cover = stringAdapter.fromJson(reader) ?:
		                throw JsonUtil.unexpectedNull("topic_cover", "topic_cover", reader)
		            mask0 = mask0 and 0xffffff7f.toInt()
	            }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: the input {"id":5} clears only bit 0, giving 0xfffffffe, which differs from
        // 0xffffff00. The object is therefore built reflectively with id 5, section_id 1 and empty
        // strings.
        return if (mask0 == 0xffffff00.toInt()) {
            // All parameters are present
            YlTopic1Model(
                id!!,
                topic_name as String,
                short_name as String,
                intro as String,
                short_intro as String,
                add_time as String,
                section_id!!,
                topic_cover as String
            )
        } else {
            // The signature is the eight field types, then the int mask, then the marker; the
            // trailing null passed below fills the marker slot.
            val localConstructor: Constructor<YlTopic1Model> =
                this.constructorRef ?:
                    YlTopic1Model::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
		            String::class.java, String::class.java, String::class.java, String::class.java,
		            String::class.java, Int::class.javaPrimitiveType, String::class.java,
		            Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                id,
                topic_name,
                short_name,
                intro,
                short_intro,
                add_time,
                section_id,
                topic_cover,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws; wrap the adapter with nullSafe to allow JSON null. All eight keys are
     * written, defaults included.
     */
    override fun toJson(writer: JsonWriter, value_: YlTopic1Model?) {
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
        writer.name("topic_cover")
        stringAdapter.toJson(writer, value_.topic_cover)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(YlTopic1Model)"
}
