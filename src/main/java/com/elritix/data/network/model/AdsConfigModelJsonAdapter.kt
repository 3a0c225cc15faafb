/*
 * Converts AdsConfigModel to and from JSON with an update_time number and an ads array, and
 * decodes the array with a list adapter obtained from Moshi. fromJson records in a mask which of
 * the two keys appeared, and uses the cached default-argument constructor when either key is
 * absent. toJson writes both keys.
 */
package com.elritix.data.network.model

import com.facebook.appevents.i_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import rd.JsonUtil
import java.lang.reflect.Constructor

public class AdsConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsConfigModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("update_time", "ads")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "updateTime")

    /**
     * Decodes or encodes the whole ads array in one call; the field name only labels Moshi's error
     * messages.
     */
    private val listOfAdConfigItemModelAdapter: JsonAdapter<List<AdConfigItemModel>> =
        moshi.adapter(
            i_2.o(
                MutableList::class.java,
                AdConfigItemModel::class.java
            ), emptySet(), "ads"
        )

    @Volatile
    private var constructorRef: Constructor<AdsConfigModel>? = null

    override fun fromJson(reader: JsonReader): AdsConfigModel {
        var mask = -1
        var updateTime = 0
        // Stays null if ads is absent; the constructor then receives null but uses emptyList()
        // instead, because mask bit 2 is still set.
        var ads: List<AdConfigItemModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    updateTime = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "updateTime",
                        "update_time",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null for ads throws instead of becoming an empty list.
                    ads = listOfAdConfigItemModelAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "ads",
                        "ads",
                        reader
                    )
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Both properties were read; otherwise the synthetic constructor fills in the defaults for unset bits.
        return if (mask == -4) {
            // -4 is -1 with bits 1 and 2 cleared, so ads is non-null here.
            AdsConfigModel(
                updateTime = updateTime,
                ads = ads!!
            )
        } else {
            (constructorRef ?: run {
                // For example, {"ads": []} leaves mask at -2, so updateTime falls back to 0 and
                // ads keeps the parsed empty list. List::class.java matches the erased parameter
                // type.
                val cs = AdsConfigModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                cs
            }).newInstance(
                updateTime,
                ads,
                mask,
                null
            )
        }
    }

    /**
     * Both keys are written on every call, and a null value throws.
     */
    override fun toJson(writer: JsonWriter, value: AdsConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("update_time")
        intAdapter.toJson(writer, value.updateTime)
        writer.name("ads")
        listOfAdConfigItemModelAdapter.toJson(writer, value.ads)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdsConfigModel)"
    }
}
