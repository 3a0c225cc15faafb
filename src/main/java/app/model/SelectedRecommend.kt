/*
 * Groups a named, typed section with a books list and a recommendations list, neither of which
 * fixes its element type.
 */
package app.model

data class SelectedRecommend(
    val type: Int,
    val name: String,
    val books: ArrayList<*>,
    val recommends: ArrayList<*>
)
