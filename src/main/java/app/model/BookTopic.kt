package app.model

/**
 * Describes one book topic: its names, intro, cover, add time in two forms, and counts of books,
 * reads and users.
 */
data class BookTopic(
    val id: Int,
    val topicName: String,
    val shortName: String,
    val intro: String,
    val addTime: String,
    val addTimeSeconds: Int,
    val topicCover: String,
    val bookNum: Int,
    val readNum: Int,
    val userNum: Int

)
