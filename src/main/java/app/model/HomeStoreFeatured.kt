/*
 * Immutable section whose recommend and books lists hold untyped elements.
 */
package app.model

data class HomeStoreFeatured(
    val recommend: ArrayList<*>,
    val books: ArrayList<*>,
    val type: Int,
    val section: String,
    val offset: Int, // 偏移量
    val limit: Int // 返回的数量
)
