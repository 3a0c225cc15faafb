/*
 * Holds the link, title and image address of the banner that DialogRecommend may carry.
 */
package app.model

data class DialogRecommendBanner(
    val url: String,
    val title: String,
    val imageUrl: String
)
