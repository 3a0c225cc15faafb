/*
 * Immutable pair of a url and an image string, both non-null.
 */
package app.model

data class LinkBanner(
    val url: String,
    val image: String
)
