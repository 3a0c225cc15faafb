/*
 * Groups three privilege lists with a first-buy status and four text fields.
 */
package app.model

/**
 * All three lists are star-projected ArrayLists, and firstBuyStatus is the only Int.
 */
data class PrivilegeInfo(val firstBuy:ArrayList<*>, //会员首充礼
                         val firstBuyStatus:Int,
                         val memberPrivilege:ArrayList<*>, //会员特权
                         val premiumBook:ArrayList<*>, val premiumBookH5:String,val dedicatedPremium:String,val monthDedicatedPremium:String)
