package model

/**
 * One feedback of the reader; time is in seconds.
 */
data class UserFeed(
    val id: Int,
    val nick: String,
    val avatar: String,
    val content: String,
    val time: Int,
    val likes: Int,
    val link: String,
    val images: List<String>,
    val count: Int,
    val liked: Boolean
)
