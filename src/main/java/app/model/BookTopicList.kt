/*
 * Groups a topic's books with the topic record itself, which may be null.
 */
package app.model

data class BookTopicList(
    val bookTopic: BookTopic?,
    val bookList: ArrayList<TopicBook>
)
