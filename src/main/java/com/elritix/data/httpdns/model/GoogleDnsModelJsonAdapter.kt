/*
 * Converts GoogleDnsModel to and from JSON with Moshi for the nine keys Status through Comment.
 * fromJson opens the object, skips unknown keys, and decodes each known key through an int,
 * boolean, list or string adapter, clearing that key's bit in a mask. If all nine keys arrived it
 * calls the primary constructor; otherwise it calls Kotlin's synthetic defaults constructor
 * reflectively with the mask and caches that lookup in a volatile field. toJson writes every field
 * in the same key order.
 */
package com.elritix.data.httpdns.model

import strings.BeanStringFormatter
import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import rd.JsonUtil

internal class GoogleDnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<GoogleDnsModel>() {

    /**
     * selectName returns indices in this order, 0 for Status through 8 for Comment, and the when
     * branches below must match them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("Status", "TC", "RD", "RA", "AD", "CD", "Question", "Answer", "Comment")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "status"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "tc"
    )

    /**
     * Shared by the Question and Answer keys, so both lists decode their entries the same way.
     */
    private val listOfAnswerModelAdapter: JsonAdapter<List<AnswerModel>> = moshi.adapter(
        i_2.o(List::class.java, AnswerModel::class.java),
        emptySet(), "question"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "comment"
    )

    @Volatile
    private var constructorRef: Constructor<GoogleDnsModel>? = null

    override fun toString(): String {
        return BeanStringFormatter.buildString(36, "GeneratedJsonAdapter(GoogleDnsModel)", "toString(...)")
    }

    override fun fromJson(reader: JsonReader): GoogleDnsModel {
        // status and the five flags start non-null, so the !! calls on the direct path cannot
        // fail; question, answer and comment start null and are cast only once all their bits are
        // cleared.
        var status: Int? = 0
        var tc: Boolean? = false
        var rd: Boolean? = tc
        var ra: Boolean? = tc
        var ad: Boolean? = tc
        var cd: Boolean? = tc
        var question: List<AnswerModel>? = null
        var answer: List<AnswerModel>? = null
        var comment: String? = null

        // Bits 0x1 to 0x100 stand for the nine fields in options order, and a bit still set means
        // its key was not read.
        var mask = -1
        // The object is opened here and closed by endObject after the loop, so each call consumes
        // exactly one JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any key throws the exception from unexpectedNull rather than
                    // applying the default.
                    status = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "status", "Status", reader
                    )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    tc = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("tc", "TC", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    rd = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("rd", "RD", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    ra = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ra", "RA", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    ad = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("ad", "AD", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    cd = booleanAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("cd", "CD", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    question = listOfAnswerModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "question", "Question", reader
                    )
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    answer = listOfAnswerModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "answer", "Answer", reader
                    )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    comment = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "comment", "Comment", reader
                    )
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFE00 is -1 with the low nine bits cleared. Example: a reply with every key except
        // Comment leaves mask 0xFFFFFF00, so the reflective path runs and comment becomes an empty
        // string.
        return if (mask == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GoogleDnsModel(
                status!!,
                tc!!,
                rd!!,
                ra!!,
                ad!!,
                cd!!,
                question as List<AnswerModel>,
                answer as List<AnswerModel>,
                comment as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GoogleDnsModel> =
                this.constructorRef ?: GoogleDnsModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.java,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The constructor treats each set mask bit as use-the-default and ignores the value
            // passed in that slot; the final null fills the DefaultConstructorMarker parameter.
            localConstructor.newInstance(
                status,
                tc,
                rd,
                ra,
                ad,
                cd,
                question,
                answer,
                comment,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GoogleDnsModel?) {
        // Null models are rejected, so wrap the adapter in nullSafe to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Status")
        // This helper also receives the following key, TC, and each later line writes a value and
        // then names the next key.
        BeanStringFormatter.writeIntAndName(value.status, intAdapter, writer, "TC")
        booleanAdapter.toJson(writer, value.tc); writer.name("RD")
        booleanAdapter.toJson(writer, value.rd); writer.name("RA")
        booleanAdapter.toJson(writer, value.ra); writer.name("AD")
        booleanAdapter.toJson(writer, value.ad); writer.name("CD")
        booleanAdapter.toJson(writer, value.cd); writer.name("Question")
        listOfAnswerModelAdapter.toJson(writer, value.question)
        writer.name("Answer")
        listOfAnswerModelAdapter.toJson(writer, value.answer)
        writer.name("Comment")
        stringAdapter.toJson(writer, value.comment)
        writer.endObject()
    }
}
