/*
 * Converts the reward-card JSON object to and from BenefitsCardModel with Moshi. fromJson reads
 * keys in any order and matches each one to an index in options. Each matched key fills its own
 * local variable and clears one bit of a mask. The mask then decides which constructor to use: the
 * primary one when every key was seen, or the reflective defaults constructor, looked up once and
 * cached in constructorRef. toJson writes all 19 keys back in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * The adapter is built from a Moshi instance, which supplies the Int, String and Boolean adapters
 * that every property shares.
 */
class BenefitsCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsCardModel>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson and the mask bits depend on this order. Inserting or reordering a name shifts every
     * later branch and bit.
     */
    private val options = JsonReader.Options.of(
        "user_id",
        "start_time",
        "expiry_time",
        "status",
        "id",
        "prize_type",
        "prize_name",
        "reward_value",
        "valid_day",
        "reward_title",
        "prize_status",
        "desc",
        "img",
        "url",
        "title",
        "short_title",
        "action_name",
        "action",
        "isExpire",
    )

    /**
     * A single Int adapter serves all 12 Int properties, and the String and Boolean adapters are
     * shared the same way. The name argument does not tie an adapter to one property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "userId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prizeName")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isExpire")

    /**
     * The defaults constructor is looked up by reflection on the first partial object and then
     * reused. Two threads racing on that first call may each look it up, but both store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BenefitsCardModel>? = null

    /**
     * Returns the model or throws. A JSON null on any known key throws the JsonDataException built
     * by unexpectedNull. Unknown keys are skipped. A repeated key overwrites the earlier value and
     * leaves its bit cleared.
     */
    override fun fromJson(reader: JsonReader): BenefitsCardModel? {
        // These starting values are placeholders. When a key is missing, its bit stays set and the
        // defaults constructor replaces the placeholder with the class's declared default.
        var userId: Int? = 0
        var startTime: Int? = 0
        var expiryTime: Int? = 0
        var status: Int? = 0
        var prizeId: Int? = 0
        var prizeType: Int? = 0
        var prizeName: String? = null
        var rewardValue: Int? = 0
        var validDay: Int? = 0
        var rewardTitle: String? = null
        var prizeStatus: Int? = 0
        var desc: String? = null
        var img: String? = null
        var url: String? = null
        var title: String? = null
        var shortTitle: String? = null
        var buttonText: String? = null
        var action: String? = null
        var isExpire: Boolean? = false

        // One bit per property; a cleared bit means the property was read from JSON.
        var mask = -1

        reader.beginObject()

        // Key order in the input does not matter, because each key is matched by name and not by
        // position.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "userId", "user_id", reader
                    )
                    // Index i clears bit i. For example, -1 and 0xfffffffe leaves 0xfffffffe.
                    // After all 19 indices 0 to 18 are cleared, the mask equals 0xfff80000, and
                    // the upper 13 bits stay set.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    startTime = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "startTime", "start_time", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "expiryTime", "expiry_time", reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "status", "status", reader
                    )
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    prizeId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "prizeId", "id", reader
                    )
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    prizeType = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "prizeType", "prize_type", reader
                    )
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    prizeName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "prizeName", "prize_name", reader
                    )
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    rewardValue = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rewardValue", "reward_value", reader
                    )
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    validDay = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "validDay", "valid_day", reader
                    )
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    rewardTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "rewardTitle", "reward_title", reader
                    )
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    prizeStatus = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "prizeStatus", "prize_status", reader
                    )
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    desc =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc", "desc", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    img = stringAdapter.fromJson(reader) ?: throw unexpectedNull("img", "img", reader)
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    shortTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "shortDesc", "short_title", reader
                    )
                    mask = mask and 0xffff7fff.toInt()
                }

                16 -> {
                    buttonText = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "buttonText", "action_name", reader
                    )
                    mask = mask and 0xfffeffff.toInt()
                }

                17 -> {
                    action = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "action", "action", reader
                    )
                    mask = mask and 0xfffdffff.toInt()
                }

                18 -> {
                    isExpire = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isExpire", "isExpire", reader
                    )
                    mask = mask and 0xfffbffff.toInt()
                }

                -1 -> {
                    // selectName has already peeked at the name without consuming it, so the name
                    // is skipped before its value. Skipping only the value would leave the reader
                    // out of step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject fails if the reader is not at the close of the object, so a malformed trailing
        // structure is reported here.
        reader.endObject()

        // All 19 properties present: call the primary constructor directly.
        return if (mask == 0xfff80000.toInt()) {
            // The !! and as String casts cannot fail on this path, because each bit is cleared
            // only after a non-null value has been assigned.
            BenefitsCardModel(
                userId!!,
                startTime!!,
                expiryTime!!,
                status!!,
                prizeId!!,
                prizeType!!,
                prizeName as String,
                rewardValue!!,
                validDay!!,
                rewardTitle as String,
                prizeStatus!!,
                desc as String,
                img as String,
                url as String,
                title as String,
                shortTitle as String,
                buttonText as String,
                action as String,
                isExpire!!
            )
        } else {
            // Some properties missing: use the synthetic defaults constructor with the mask.
            val constructor = constructorRef ?: BenefitsCardModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The mask and a null marker go after the 19 values. Set bits pick the defaults. For
            // example, if only "img" is absent, bit 12 stays set, the mask is 0xfff81000, and the
            // null img argument is replaced by its default. Primitive values are boxed for
            // reflection and unboxed by newInstance.
            constructor.newInstance(
                userId,
                startTime,
                expiryTime,
                status,
                prizeId,
                prizeType,
                prizeName,
                rewardValue,
                validDay,
                rewardTitle,
                prizeStatus,
                desc,
                img,
                url,
                title,
                shortTitle,
                buttonText,
                action,
                isExpire,
                mask,
                null
            )
        }
    }

    /**
     * Null input is rejected, so callers that need to write null must use the nullSafe wrapper
     * that the message names. Every property is always written, including ones that held their
     * defaults when read.
     */
    override fun toJson(writer: JsonWriter, value: BenefitsCardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, and under the same JSON names, so output
        // from this method reads back through fromJson.
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("start_time")
        intAdapter.toJson(writer, value.startTime)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("id")
        intAdapter.toJson(writer, value.prizeId)
        writer.name("prize_type")
        intAdapter.toJson(writer, value.prizeType)
        writer.name("prize_name")
        stringAdapter.toJson(writer, value.prizeName)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.name("valid_day")
        intAdapter.toJson(writer, value.validDay)
        writer.name("reward_title")
        stringAdapter.toJson(writer, value.rewardTitle)
        writer.name("prize_status")
        intAdapter.toJson(writer, value.prizeStatus)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("img")
        stringAdapter.toJson(writer, value.img)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("short_title")
        stringAdapter.toJson(writer, value.shortDesc)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("isExpire")
        booleanAdapter.toJson(writer, value.isExpire)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 equals the final length: "GeneratedJsonAdapter(" is 21 characters,
        // "BenefitsCardModel" is 17 and ")" is 1.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("BenefitsCardModel").append(')')
        }
    }
}
