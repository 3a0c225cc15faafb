/*
 * Immutable record of one order's amounts, product, channel and currency code.
 */
package app.model

/**
 * Only orderFee is a Float; the other amounts are Ints.
 */
data class PurchaseDetail(val orderFee:Float,val orderCoin:Int,val orderPremium:Int,val orderModify:Int,val productName:String,val channelName:String,val currencyCode:String)
