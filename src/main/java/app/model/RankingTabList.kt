/*
 * Wraps one untyped list; equality compares list contents element by element.
 */
package app.model

data class RankingTabList(
        val list: ArrayList<Any>
)
