package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** The JSON adapter of DiscoverChannelListModel (none was generated for it): Moshi's Kotlin adapter of the class. */
class DiscoverChannelListModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverChannelListModel>() {
    private val delegate: JsonAdapter<DiscoverChannelListModel> =
        moshi.newBuilder().add(KotlinJsonAdapterFactory()).build().adapter(DiscoverChannelListModel::class.java)

    override fun fromJson(reader: JsonReader): DiscoverChannelListModel? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: DiscoverChannelListModel?) = delegate.toJson(writer, value)
}
