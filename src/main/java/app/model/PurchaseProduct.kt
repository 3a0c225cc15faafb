/*
 * Describes a purchasable product with price, currency, type, badge, vip and prize fields, plus a
 * percent derived once at construction. premiumNum and coinNum must parse as floats, or
 * construction throws NumberFormatException.
 */
package app.model

import com.elritix.domain.model.PurchaseProduct.ProductType

data class PurchaseProduct(
    val id: String,
    val name: String,
    val premium: String,
    val priceValue: Int,
    val first: Boolean,
    val currencyCode: String,
    val type: ProductType,
    val badgeText: String,
    val badgeColor: String,
    val isOpenVip: Boolean,
    val vipPremium: String,
    val prize: String,
    val coinNum: String,
    val premiumNum: String,
    val isNewUserEvent:Boolean,
    val defaultSelected:Boolean,
    val prizePremium:String,
    val prizePremiumNum:Int,
    val vipPremiumNum:Int
) {
    /**
     * Fills every other field with defaults; with coinNum "0" the percent is 0f/0f, which is NaN,
     * and NaN.toInt() gives 0.
     */
    constructor(id: String, priceValue: Int, currencyCode: String, type: ProductType) : this(
        id, "", "", priceValue, false, currencyCode, type, "", "", false, "", "", "0", "0",false,true,"0",0,0
    )
    // total premium (base + prize + vip bonus when vip is open) relative to coinNum, in percent
    val percent:Int = ((premiumNum.toFloat()+prizePremiumNum+if(isOpenVip) vipPremiumNum else 0)/coinNum.toFloat()*100).toInt()

    companion object {
        // Passes every field through unchanged except type, so percent is recomputed from the same
        // values.
        fun copyWith(p: PurchaseProduct, type: ProductType) = PurchaseProduct(p.id,p.name,p.premium,p.priceValue,p.first,p.currencyCode,
            type,p.badgeText,p.badgeColor,p.isOpenVip,p.vipPremium,p.prize,p.coinNum,p.premiumNum,p.isNewUserEvent,p.defaultSelected,p.prizePremium,p.prizePremiumNum,p.vipPremiumNum)
    }
}
