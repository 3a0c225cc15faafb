/*
 * Immutable data holder for a banner's cover, type, book id, link and description.
 */
package app.model

data class Banner(
    val cover: String,
    val type:String,
    val bookId: Int,
    val url:String,
    val desc: String

)
