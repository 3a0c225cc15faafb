package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter of [SimpleBookCatalogModel], read and written through the [Moshi] it is given (its Kotlin
 * reflection factory follows the model's @Json names).
 */
class SimpleBookCatalogModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimpleBookCatalogModel>() {

    private val delegate: JsonAdapter<SimpleBookCatalogModel> = moshi.adapter(SimpleBookCatalogModel::class.java)

    override fun fromJson(reader: JsonReader): SimpleBookCatalogModel? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: SimpleBookCatalogModel?) = delegate.toJson(writer, value)

    /** Shrunk fromJson(String). */
    fun b(json: String): SimpleBookCatalogModel? = fromJson(json)
}
