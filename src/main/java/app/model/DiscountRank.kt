/*
 * Immutable record linking a user to coin and chapter reductions.
 */
package app.model

data class DiscountRank(
    val reductionCoin: Int,
    val reductionChapter: Int,
    val date: String,
    val userId: Int,
    val siteId: Int,
    val userNick: String
)
