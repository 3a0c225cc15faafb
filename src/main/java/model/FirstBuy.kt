package model

/** A member's first-recharge gift (PrivilegeInfo.firstBuy), built positionally from FirstBuyModel. */
data class FirstBuy(val title: String, val icon: String, val subscript: String)
