/*
 * Converts between JSON objects and YlTopicDataModel, passing topic_info to a nullable head-info
 * adapter and book_list to a List adapter that reads each element with Moshi's adapter for
 * YlTopicBookInfoModel. Missing keys are filled in by hand here rather than through a defaults
 * mask.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class YlTopicDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<YlTopicDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "topic_info",
        "book_list"
    )

    private val nullableYlTopicHeadInfoModelAdapter: JsonAdapter<YlTopicHeadInfoModel?> =
        moshi.adapter(
            YlTopicHeadInfoModel::class.java,
            setOf(),
            "topic_info"
        )

    private val listOfYlTopicBookInfoModelAdapter: JsonAdapter<List<YlTopicBookInfoModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                YlTopicBookInfoModel::class.java
            ),
            setOf(),
            "book_list"
        )

    override fun fromJson(reader: JsonReader): YlTopicDataModel {
        var topicInfo: YlTopicHeadInfoModel? = null
        var bookList: List<YlTopicBookInfoModel>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> topicInfo = nullableYlTopicHeadInfoModelAdapter.fromJson(reader)
                // An explicit null book_list throws, while an absent key leaves bookList null.
                1 -> bookList = listOfYlTopicBookInfoModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "book_list",
                        "book_list", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fallbacks match the constructor defaults, null for topic_info and an empty list for
        // book_list, so an empty JSON object yields the same value as YlTopicDataModel().
        return YlTopicDataModel(
            topic_info = topicInfo,
            book_list = bookList ?: emptyList()
        )
    }

    /**
     * Both keys are always written; topic_info goes through the nullable adapter, so a null head
     * info is passed on as null rather than rejected.
     */
    override fun toJson(writer: JsonWriter, model: YlTopicDataModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic_info")
        nullableYlTopicHeadInfoModelAdapter.toJson(writer, model.topic_info)
        writer.name("book_list")
        listOfYlTopicBookInfoModelAdapter.toJson(writer, model.book_list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(YlTopicDataModel)"
}
