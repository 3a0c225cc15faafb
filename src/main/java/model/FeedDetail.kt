package model

/**
 * One entry of a feedback thread: the reader's feedback (user) and the reply to it, a triple of
 * content, time text and image URLs. Either may be absent.
 */
data class FeedDetail(
    val user: User?,
    val reply: Triple<String, String, List<String>?>?
) {
    /** The reader's side: name, avatar, time text, text and image URLs. */
    data class User(
        val nickname: String,
        val avatar: String,
        val time: String,
        val content: String,
        val images: List<String>?
    )
}
