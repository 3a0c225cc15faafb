package domain

/** A home-page banner: [link] is opened on click, the other fields go into the click event. */
data class StoreBanner(
    val id: String,
    val title: String,
    val cover: String,
    val position: String,
    val link: String,
)
