/*
 * Converts between JSON objects and StoreRecommendModel using Moshi's streaming reader and writer.
 * The init block builds one table of the seventeen JSON keys and fetches one delegate adapter per
 * property type. fromJson matches each incoming key by its index in that table, decodes the value
 * with the matching delegate, and records which properties arrived in a bit mask. If every
 * property arrived, the primary constructor is called directly; otherwise a cached reflective
 * constructor receives the mask so the absent properties take the model's defaults. toJson writes
 * all seventeen keys back under the same names, in table order.
 */
package com.elritix.data.network.model

import java.lang.reflect.Constructor

@Suppress("DEPRECATED_JAVA_ANNOTATION")
class StoreRecommendModelJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<StoreRecommendModel>() {
    /**
     * Key table whose indexes 0 to 16 are the branch numbers in fromJson's when; its order must
     * stay in step with those branches and with the mask bits they clear.
     */
    private val options: com.squareup.moshi.JsonReader.Options
    /**
     * Shared by all five String properties: name, subtitle, actionName, action and showType.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String>

    /**
     * Each list delegate is resolved for the full parameterized type, here List<BookModel>, so
     * Moshi picks an element adapter for the element class instead of decoding elements as untyped
     * values.
     */
    private val listOfBookModelAdapter: com.squareup.moshi.JsonAdapter<List<BookModel>>

    private val listOfTopicModelAdapter: com.squareup.moshi.JsonAdapter<List<TopicModel>>

    private val listOfStoreRecommendBannerModelAdapter: com.squareup.moshi.JsonAdapter<List<StoreRecommendBannerModel>>

    /**
     * Shared by the five Int properties: type, limitTime, posId, discountTime and nextId.
     */
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int>

    private val listOfStoreCategoryModelAdapter: com.squareup.moshi.JsonAdapter<List<StoreCategoryModel>>

    private val listOfChannelModelAdapter: com.squareup.moshi.JsonAdapter<List<ChannelModel>>

    private val listOfTopTagModelAdapter: com.squareup.moshi.JsonAdapter<List<TopTagModel>>

    private val listOfStoreNavigationModelAdapter: com.squareup.moshi.JsonAdapter<List<StoreNavigationModel>>

    @Volatile
    private var constructorRef: Constructor<StoreRecommendModel>? = null

    init {
        // Index i of this table corresponds to bit i of mask0 in fromJson, so "pos_id" at index 7
        // clears bit 7. The JSON key "title" feeds the subtitle property, and "bookclass" feeds
        // category.
        val options = com.squareup.moshi.JsonReader.Options.of(JSON_NAME_1,
                JSON_NAME_2,
                JSON_NAME_3,
                JSON_NAME_4,
                JSON_NAME_5,
                JSON_NAME_6,
                JSON_NAME_7,
                JSON_NAME_8,
                JSON_NAME_9,
                JSON_NAME_10,
                JSON_NAME_11,
                JSON_NAME_12,
                JSON_NAME_13,
                JSON_NAME_14,
                JSON_NAME_15,
                JSON_NAME_16,
                JSON_NAME_17)
        this.options = options
        // The last argument is the property name Moshi uses in error messages from this delegate.
        this.stringAdapter = moshi.adapter(String::class.java,
                emptySet(),
                "name")

        this.listOfBookModelAdapter = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                BookModel::class.java),
                emptySet(),
                JSON_NAME_3)

        this.listOfTopicModelAdapter = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                TopicModel::class.java),
                emptySet(),
                JSON_NAME_4)

        this.listOfStoreRecommendBannerModelAdapter =
                moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                        StoreRecommendBannerModel::class.java),
                        emptySet(),
                        JSON_NAME_5)

        // Requested for the primitive int type, which matches the int parameters passed to the
        // model's constructor below.
        this.intAdapter = moshi.adapter(Int::class.javaPrimitiveType,
                emptySet(),
                JSON_NAME_6)

        this.listOfStoreCategoryModelAdapter =
                moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                        StoreCategoryModel::class.java),
                        emptySet(),
                        "category")

        this.listOfChannelModelAdapter = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                ChannelModel::class.java),
                emptySet(),
                JSON_NAME_14)

        this.listOfTopTagModelAdapter = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                TopTagModel::class.java),
                emptySet(),
                "topTags")

        this.listOfStoreNavigationModelAdapter =
                moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                        StoreNavigationModel::class.java),
                        emptySet(),
                        JSON_NAME_16)


    }

    /**
     * Reads one JSON object. A key missing from the table is skipped together with its value. A
     * JSON null for a known key throws the exception returned by JsonUtil.unexpectedNull, which
     * names both the property and the JSON key. A repeated key is decoded again and overwrites the
     * earlier value; its bit is already clear, so the mask does not change.
     */
    override fun fromJson(reader: com.squareup.moshi.JsonReader): StoreRecommendModel {
        // All 32 bits start set, and reading key i clears bit i, so any bit from 0 to 16 that is
        // still set marks a property absent from the input.
        var mask0 = -1
        var name: String? = null
        var subtitle: String? = null
        var books: List<BookModel>? = null
        var topics: List<TopicModel>? = null
        var banners: List<StoreRecommendBannerModel>? = null
        // The zero starting values of the Int properties are placeholders: if a key never arrives,
        // its bit stays set and the constructor's mask makes the model use its own default
        // instead.
        var type: Int? = 0
        var limitTime: Int? = 0
        var posId: Int? = 0
        var category: List<StoreCategoryModel>? = null
        var actionName: String? = null
        var action: String? = null
        var discountTime: Int? = 0
        var nextId: Int? = 0
        var channels: List<ChannelModel>? = null
        var topTags: List<TopTagModel>? = null
        var navigations: List<StoreNavigationModel>? = null
        var showType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the name and the value must be consumed so that the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "name",
                            JSON_NAME_1,
                            reader)

                    // 1.inv() has every bit set except bit 0, so this clears the bit for name; the
                    // branches below clear bit n with 1.shl(n).inv().
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    subtitle = this.stringAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "subtitle",
                            JSON_NAME_2,
                            reader)

                    mask0 = mask0 and (1.shl(1).inv())
                }
                2 -> {
                    books = this.listOfBookModelAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "books",
                            JSON_NAME_3,
                            reader)

                    mask0 = mask0 and (1.shl(2).inv())
                }
                3 -> {
                    topics = this.listOfTopicModelAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "topics",
                            JSON_NAME_4,
                            reader)

                    mask0 = mask0 and (1.shl(3).inv())
                }
                4 -> {
                    banners =
                            this.listOfStoreRecommendBannerModelAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                                    "banners",
                                    JSON_NAME_5,
                                    reader)

                    mask0 = mask0 and (1.shl(4).inv())
                }
                5 -> {
                    type = this.intAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "type",
                            JSON_NAME_6,
                            reader)

                    mask0 = mask0 and (1.shl(5).inv())
                }
                6 -> {
                    limitTime = this.intAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "limitTime",
                            JSON_NAME_7,
                            reader)

                    mask0 = mask0 and (1.shl(6).inv())
                }
                7 -> {
                    posId = this.intAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "posId",
                            JSON_NAME_8,
                            reader)

                    mask0 = mask0 and (1.shl(7).inv())
                }
                8 -> {
                    // The error names the property category alongside the JSON key "bookclass" it
                    // was read from.
                    category =
                            this.listOfStoreCategoryModelAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                                    "category",
                                    "bookclass",
                                    reader)

                    mask0 = mask0 and (1.shl(8).inv())
                }
                9 -> {
                    actionName = this.stringAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "actionName",
                            JSON_NAME_10,
                            reader)

                    mask0 = mask0 and (1.shl(9).inv())
                }
                10 -> {
                    action = this.stringAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "action",
                            JSON_NAME_11,
                            reader)

                    mask0 = mask0 and (1.shl(10).inv())
                }
                11 -> {
                    discountTime = this.intAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "discountTime",
                            JSON_NAME_12,
                            reader)

                    mask0 = mask0 and (1.shl(11).inv())
                }
                12 -> {
                    nextId = this.intAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "nextId",
                            JSON_NAME_13,
                            reader)

                    mask0 = mask0 and (1.shl(12).inv())
                }
                13 -> {
                    channels =
                            this.listOfChannelModelAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                                    "channels",
                                    JSON_NAME_14,
                                    reader)

                    mask0 = mask0 and (1.shl(13).inv())
                }
                14 -> {
                    topTags =
                            this.listOfTopTagModelAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                                    "topTags",
                                    "top_tags",
                                    reader)

                    mask0 = mask0 and (1.shl(14).inv())
                }
                15 -> {
                    navigations =
                            this.listOfStoreNavigationModelAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                                    "navigations",
                                    JSON_NAME_16,
                                    reader)

                    mask0 = mask0 and (1.shl(15).inv())
                }
                16 -> {
                    showType = this.stringAdapter.fromJson(reader) ?: throw rd.JsonUtil.unexpectedNull(
                            "showType",
                            JSON_NAME_17,
                            reader)

                    mask0 = mask0 and (1.shl(16).inv())
                }
            }
        }
        // endObject expects every name/value pair to have been consumed, which the -1 branch
        // ensures for unknown keys.
        reader.endObject()
        // -131072 is ~0x1FFFF, meaning bits 0 to 16 are all cleared and all seventeen keys were
        // present. Every local is then non-null, so the primary constructor can be called without
        // reflection. Example: an input lacking only "show_type" leaves bit 16 set, mask0 becomes
        // -131072 + 65536 = -65536, and the else branch runs.
        if (mask0 == -131072) {
            return StoreRecommendModel(name!!,
                    subtitle!!,
                    books!!,
                    topics!!,
                    banners!!,
                    type!!,
                    limitTime!!,
                    posId!!,
                    category!!,
                    actionName!!,
                    action!!,
                    discountTime!!,
                    nextId!!,
                    channels!!,
                    topTags!!,
                    navigations!!,
                    showType!!)
        } else {
            // Copies the volatile field into a local so that the null check and the later use read
            // the same value.
            val constructorRef = this.constructorRef
            val localConstructor: java.lang.reflect.Constructor<StoreRecommendModel>
            if (constructorRef == null) {
                // Looks up the model's default-argument constructor: the seventeen property types
                // in declaration order, then an int mask, then the DEFAULT_CONSTRUCTOR_MARKER
                // type. The types must match the model's constructor exactly, or
                // getDeclaredConstructor throws NoSuchMethodException.
                localConstructor =
                        StoreRecommendModel::class.java.getDeclaredConstructor(java.lang.String::class.java,
                                java.lang.String::class.java,
                                List::class.java,
                                List::class.java,
                                List::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                List::class.java,
                                java.lang.String::class.java,
                                java.lang.String::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                List::class.java,
                                List::class.java,
                                List::class.java,
                                java.lang.String::class.java,
                                Int::class.javaPrimitiveType,
                                rd.JsonUtil.DEFAULT_CONSTRUCTOR_MARKER)

                // Caches the constructor so later inputs with missing keys skip the reflective
                // lookup.
                this.constructorRef = localConstructor
            } else {
                localConstructor = constructorRef
            }
            // Absent properties are passed here as null or 0. Because their mask bits are still
            // set, the constructor replaces them with the model's declared defaults. The trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(name,
                    subtitle,
                    books,
                    topics,
                    banners,
                    type,
                    limitTime,
                    posId,
                    category,
                    actionName,
                    action,
                    discountTime,
                    nextId,
                    channels,
                    topTags,
                    navigations,
                    showType,
                    mask0,
                    null)

        }
    }

    /**
     * Serializes a non-null model as one object that always contains all seventeen keys. A null
     * value throws instead of writing a JSON null.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: StoreRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys written here must stay the same strings that fromJson selects, so that output
        // read back in reaches the direct-constructor path.
        writer.name(JSON_NAME_1)
        this.stringAdapter.toJson(writer, value.name)
        // subtitle is written under "title", mirroring how fromJson reads it.
        writer.name(JSON_NAME_2)
        this.stringAdapter.toJson(writer, value.subtitle)
        writer.name(JSON_NAME_3)
        this.listOfBookModelAdapter.toJson(writer, value.books)
        writer.name(JSON_NAME_4)
        this.listOfTopicModelAdapter.toJson(writer, value.topics)
        writer.name(JSON_NAME_5)
        this.listOfStoreRecommendBannerModelAdapter.toJson(writer, value.banners)
        writer.name(JSON_NAME_6)
        this.intAdapter.toJson(writer, value.type)
        writer.name(JSON_NAME_7)
        this.intAdapter.toJson(writer, value.limitTime)
        writer.name(JSON_NAME_8)
        this.intAdapter.toJson(writer, value.posId)
        // "bookclass" here and "top_tags" below are the same strings as JSON_NAME_9 and
        // JSON_NAME_15.
        writer.name("bookclass")
        this.listOfStoreCategoryModelAdapter.toJson(writer, value.category)
        writer.name(JSON_NAME_10)
        this.stringAdapter.toJson(writer, value.actionName)
        writer.name(JSON_NAME_11)
        this.stringAdapter.toJson(writer, value.action)
        writer.name(JSON_NAME_12)
        this.intAdapter.toJson(writer, value.discountTime)
        writer.name(JSON_NAME_13)
        this.intAdapter.toJson(writer, value.nextId)
        writer.name(JSON_NAME_14)
        this.listOfChannelModelAdapter.toJson(writer, value.channels)
        writer.name("top_tags")
        this.listOfTopTagModelAdapter.toJson(writer, value.topTags)
        writer.name(JSON_NAME_16)
        this.listOfStoreNavigationModelAdapter.toJson(writer, value.navigations)
        writer.name(JSON_NAME_17)
        this.stringAdapter.toJson(writer, value.showType)
        writer.endObject()
    }

    /**
     * Returns a fixed label; the capacity 41 is its exact length, 20 + 1 + 19 + 1 characters.
     */
    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter").append('(').append("StoreRecommendModel").append(')') }
    }

    /**
     * JSON key strings; JSON_NAME_n sits at index n - 1 of options.
     */
    private companion object {
        private const val JSON_NAME_1 = "name"

        private const val JSON_NAME_2 = "title"

        private const val JSON_NAME_3 = "books"

        private const val JSON_NAME_4 = "topics"

        private const val JSON_NAME_5 = "banners"

        private const val JSON_NAME_6 = "type"

        private const val JSON_NAME_7 = "limit_time"

        private const val JSON_NAME_8 = "pos_id"

        private const val JSON_NAME_9 = "bookclass"

        private const val JSON_NAME_10 = "action_name"

        private const val JSON_NAME_11 = "action"

        private const val JSON_NAME_12 = "discount_time"

        private const val JSON_NAME_13 = "next_id"

        private const val JSON_NAME_14 = "channels"

        private const val JSON_NAME_15 = "top_tags"

        private const val JSON_NAME_16 = "navigations"

        private const val JSON_NAME_17 = "show_type"
    }
}
