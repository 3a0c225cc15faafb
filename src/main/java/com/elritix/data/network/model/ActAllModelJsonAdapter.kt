/*
 * Converts the ten-field JSON object for an event into an ActAllModel and back, using Moshi's
 * reader and writer. fromJson accepts keys in any order, decodes each value with a shared Int or
 * String adapter, and clears one mask bit for each field it sees. It then calls the primary
 * constructor if every field was present, and otherwise calls a cached reflective defaults
 * constructor. toJson writes all ten keys in option order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActAllModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActAllModel>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * in fromJson: event_id is 0 and img is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "event_id",
        "event_name",
        "event_desc",
        "active_time",
        "expiry_time",
        "event_status",
        "fire_status",
        "is_need_login",
        "url",
        "img",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "eventId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "eventName",
    )

    /**
     * Holds the reflected defaults constructor after its first lookup. Two threads racing on that
     * lookup would both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ActAllModel>? = null

    override fun fromJson(reader: JsonReader): ActAllModel {
        // Int locals start at 0 rather than null because an absent Int field still passes this
        // value to a primitive int parameter of the defaults constructor. Absent String fields are
        // passed as null.
        var eventId: Int? = 0

        var eventName: String? = null

        var eventDesc: String? = null

        var activeTime: Int? = 0

        var expiryTime: Int? = 0

        var eventStatus: Int? = 0

        var fireStatus: Int? = 0

        var isNeedLogin: Int? = 0

        var url: String? = null

        var image: String? = null

        // Bit i (0 to 9) stays set until the field at option index i has been read. The upper 22
        // bits are never cleared.
        var mask: Int = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key throws through Util.unexpectedNull. A repeated key
            // overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    eventId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventId",
                        "event_id",
                        reader,
                    )

                    // Each branch clears the bit for its own index. For example, 0xFFFFFFFB clears
                    // bit 2 for event_desc.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventName",
                        "event_name",
                        reader,
                    )

                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    eventDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventDesc",
                        "event_desc",
                        reader,
                    )

                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    activeTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "activeTime",
                        "active_time",
                        reader,
                    )

                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    expiryTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiryTime",
                        "expiry_time",
                        reader,
                    )

                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    eventStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventStatus",
                        "event_status",
                        reader,
                    )

                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    fireStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fireStatus",
                        "fire_status",
                        reader,
                    )

                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    isNeedLogin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isNeedLogin",
                        "is_need_login",
                        reader,
                    )

                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader,
                    )

                    mask = mask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image",
                        "img",
                        reader,
                    )

                    mask = mask and 0xFFFFFDFF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys outside the option list are consumed together with their whole value,
                    // nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC00 means bits 0 to 9 are all cleared, so every local holds a decoded value and
        // the casts hold. A payload lacking only url leaves bit 8 set, so mask is 0xFFFFFD00 and
        // the else branch runs.
        return if (mask == 0xFFFFFC00.toInt()) {
            ActAllModel(
                eventId = eventId as Int,
                eventName = eventName as String,
                eventDesc = eventDesc as String,
                activeTime = activeTime as Int,
                expiryTime = expiryTime as Int,
                eventStatus = eventStatus as Int,
                fireStatus = fireStatus as Int,
                isNeedLogin = isNeedLogin as Int,
                url = url as String,
                image = image as String,
            )
        } else {
            // The parameters are the ten properties in declaration order, then an int for the
            // mask, then the marker type. This matches the synthetic constructor Kotlin emits for
            // default arguments.
            val localConstructor = constructorRef ?: ActAllModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // The mask tells that constructor which arguments to replace with their defaults. In
            // the url-only-missing case, it uses url's default and keeps the nine decoded values.
            // The trailing null fills the marker slot.
            localConstructor.newInstance(
                eventId,
                eventName,
                eventDesc,
                activeTime,
                expiryTime,
                eventStatus,
                fireStatus,
                isNeedLogin,
                url,
                image,
                mask,
                null,
            )
        }
    }

    /**
     * A null model is rejected instead of written as JSON null; wrapping with nullSafe() allows
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value: ActAllModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("event_id")
        intAdapter.toJson(writer, value.eventId)

        writer.name("event_name")
        stringAdapter.toJson(writer, value.eventName)

        writer.name("event_desc")
        stringAdapter.toJson(writer, value.eventDesc)

        writer.name("active_time")
        intAdapter.toJson(writer, value.activeTime)

        writer.name("expiry_time")
        intAdapter.toJson(writer, value.expiryTime)

        writer.name("event_status")
        intAdapter.toJson(writer, value.eventStatus)

        writer.name("fire_status")
        intAdapter.toJson(writer, value.fireStatus)

        writer.name("is_need_login")
        intAdapter.toJson(writer, value.isNeedLogin)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("img")
        stringAdapter.toJson(writer, value.image)

        writer.endObject()
    }

    /**
     * Capacity 33 is the exact result length: 21 for "GeneratedJsonAdapter(", 11 for "ActAllModel"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ActAllModel").append(')')
    }
}
