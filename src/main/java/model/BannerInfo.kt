package model

/**
 * A banner shown on the discount and top-up screens: its link, title and picture URL. image
 * repeats imageUrl.
 */
data class BannerInfo(
    @JvmField val url: String,
    @JvmField val title: String,
    @JvmField val imageUrl: String
) {
    @JvmField val image: String = imageUrl
}
