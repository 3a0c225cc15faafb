package app.model

/**
 * One topic of the store's topic list; addTime is the date text the server sends.
 */
data class TopicItem(
    val id: Int,
    val topicName: String,
    val shortName: String,
    val intro: String,
    val shortIntro: String,
    val addTime: String,
    val sectionId: Int,
    val topicCover: String
)
