package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter of [RankingTabListModel], read and written through the [Moshi] it is given (its Kotlin
 * reflection factory follows the model's @Json names).
 */
class RankingTabListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankingTabListModel>() {

    private val delegate: JsonAdapter<RankingTabListModel> = moshi.adapter(RankingTabListModel::class.java)

    override fun fromJson(reader: JsonReader): RankingTabListModel? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: RankingTabListModel?) = delegate.toJson(writer, value)

    /** Shrunk fromJson(String). */
    fun b(json: String): RankingTabListModel? = fromJson(json)
}
