package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** The JSON adapter of NewGenreListModel (none was generated for it): Moshi's Kotlin adapter of the class. */
class NewGenreListModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreListModel>() {
    private val delegate: JsonAdapter<NewGenreListModel> =
        moshi.newBuilder().add(KotlinJsonAdapterFactory()).build().adapter(NewGenreListModel::class.java)

    override fun fromJson(reader: JsonReader): NewGenreListModel? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: NewGenreListModel?) = delegate.toJson(writer, value)
}
