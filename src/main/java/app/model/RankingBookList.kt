/*
 * Immutable titled list whose elements are typed Any, so readers must cast them.
 */
package app.model

data class RankingBookList(
    val list: ArrayList<Any>,
    val title: String
)
