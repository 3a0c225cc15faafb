/*
 * Holds three untyped card lists, kept apart by unused, used and lost state.
 */
package app.model

data class BenefitsCardList(
    val unUseList: ArrayList<*>,
    val usedList: ArrayList<*>,
    val loseList: ArrayList<*>
)
