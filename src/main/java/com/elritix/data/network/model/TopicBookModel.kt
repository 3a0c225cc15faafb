package com.elritix.data.network.model

import com.squareup.moshi.Json

/**
 * A book of a topic.
 */
data class TopicBookModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "topic_id")
    val topicId: Int = 0,
    @Json(name = "topic_book_name")
    val bookName: String = "",
    @Json(name = "topic_book_intro")
    val bookIntro: String = "",
    @Json(name = "topic_book_short_intro")
    val bookShortIntro: String = "",
    @Json(name = "topic_label")
    val label: String = "",
    @Json(name = "sequence")
    val sequence: Int = 0,
    @Json(name = "book_cover")
    val cover: ImageModel? = null,
    // The book's own fields, under the names YlTopicBookInfoModel reads for topic books.
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "book_name")
    val name: String = "",
    @Json(name = "class_id")
    val classId: Int = 0,
    @Json(name = "class_name")
    val className: String = "",
    @Json(name = "subclass_name")
    val subclassName: String = "",
    @Json(name = "book_status")
    val status: Int = 0,
    @Json(name = "book_words")
    val wordCount: Int = 0
)
