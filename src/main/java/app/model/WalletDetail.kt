package app.model

/**
 * goldNum and cashNum are Strings, while timeline and clientTime are Ints.
 */
data class WalletDetail(val id:Int,val userId:Int,val targetId:Int,val goldNum:String,val cashNum:String,val timeline:Int,val clientTime:Int,val title:String)
