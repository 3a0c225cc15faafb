/*
 * Immutable record of one book inside a topic, with its class, intro, counts and optional cover.
 */
package app.model

data class TopicBook(
    val id: Int,
    val topicId: Int,
    val bookId: Int,
    val topicBookName: String,
    val classId: Int,
    val intro: String,
    val shortIntro: String,
    val sequence: Int,
    val label: String,
    val name: String,
    val className: String,
    val bookSubclass: String,
    val status: Int,
    val wordCount: Int,
    val cover: BookCover?,
    val voteNumber: Int,
    val readNumber: Int,
    val userNum: Int,
    val vipBookLabel: Int
) {
    /**
     * Declared in the body, so copy resets it to false and equality ignores it.
     */
    var selected = false
}
