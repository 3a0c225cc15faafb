/*
 * Holds optional left and right titles; either may be null.
 */
package app.model

data class RankingTitle(val leftTitle: String?, val rightTitle: String?)
