/*
 * Pairs a recharge list with no fixed element type with the user's privilege details.
 */
package app.model

data class UserVIPInfoDetail (
    val rechargeList: ArrayList<*>,
    val privilegeInfo: PrivilegeInfo
)
