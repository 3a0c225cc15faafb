/*
 * Converts between a JSON object with keys "title" and "data" and SubRecommendModel, using the
 * same scheme as the store adapter. fromJson tracks in a bit mask which of the two keys arrived,
 * calls the primary constructor when both did, and otherwise calls a cached reflective
 * default-argument constructor. The "data" array is decoded through the List<StoreRecommendModel>
 * adapter obtained from Moshi, and toJson writes both keys back.
 */
package com.elritix.data.network.model

import java.lang.reflect.Constructor

@Suppress("DEPRECATED_JAVA_ANNOTATION")
class SubRecommendModelJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<SubRecommendModel>() {
    private val options: com.squareup.moshi.JsonReader.Options
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String>

    private val listOfStoreRecommendModelAdapter: com.squareup.moshi.JsonAdapter<List<StoreRecommendModel>>

    @Volatile
    private var constructorRef: Constructor<SubRecommendModel>? = null

    init {
        // Index 0, "title", maps to the title property and bit 0; index 1, "data", maps to
        // recommends and bit 1.
        val options = com.squareup.moshi.JsonReader.Options.of("title",
                "data")
        this.options = options
        this.stringAdapter = moshi.adapter(String::class.java,
                emptySet(),
                "title")

        this.listOfStoreRecommendModelAdapter =
                moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                        StoreRecommendModel::class.java),
                        emptySet(),
                        "recommends")

    }

    /**
     * Unknown keys are skipped, a JSON null for either key throws, and a repeated key overwrites
     * the earlier value.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): SubRecommendModel {
        var mask0 = -1
        var title: String? = null
        var recommends: List<StoreRecommendModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "title",
                            JSON_NAME_1,
                            reader)

                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    recommends =
                            this.listOfStoreRecommendModelAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                                    "recommends",
                                    JSON_NAME_2,
                                    reader)

                    mask0 = mask0 and (1.shl(1).inv())
                }
            }
        }
        reader.endObject()
        // -4 is ~0b11: both bits are cleared, so both properties arrived. If only "data" is
        // missing, mask0 = -1 and ~1 = -2, which sends control to the reflective path with
        // recommends defaulted.
        if (mask0 == -4) {
            return SubRecommendModel(title!!,
                    recommends!!)
        } else {
            val constructorRef = this.constructorRef
            val localConstructor: java.lang.reflect.Constructor<SubRecommendModel>
            if (constructorRef == null) {
                // The parameters are the two property types, then the int mask, then the marker
                // type; the lookup runs once and is then cached in constructorRef.
                localConstructor =
                        SubRecommendModel::class.java.getDeclaredConstructor(java.lang.String::class.java,
                                List::class.java,
                                Int::class.javaPrimitiveType,
                                rd.JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)

                this.constructorRef = localConstructor
            } else {
                localConstructor = constructorRef
            }
            // An absent property is passed as null, and its still-set mask bit makes the
            // constructor use the model's default instead.
            return localConstructor.newInstance(title,
                    recommends,
                    mask0,
                    null)

        }
    }

    /**
     * A null value throws; otherwise the written object always contains both keys.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: SubRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name(JSON_NAME_1)
        this.stringAdapter.toJson(writer, value.title)
        writer.name(JSON_NAME_2)
        this.listOfStoreRecommendModelAdapter.toJson(writer, value.recommends)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the label's exact length: 20 + 1 + 17 + 1 characters.
        return buildString(39) { append("GeneratedJsonAdapter").append('(').append("SubRecommendModel").append(')') }
    }

    private companion object {
        private const val JSON_NAME_1 = "title"

        private const val JSON_NAME_2 = "data"
    }
}
