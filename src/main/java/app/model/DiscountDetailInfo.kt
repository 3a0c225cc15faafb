/*
 * Carries the full discount details for one product: price and currency, discount and whether it
 * is bought, expiry, savings text, image URLs, rule text, untyped rank and privilege lists, a
 * banner and recommendations.
 */
package app.model

data class DiscountDetailInfo(
        val productId: String, //商品ID
        val price: Int,
        val currencyCode: String, //货币单位
        val discount: Int, //折扣
        val discountDesc: String,
        val isBought: Boolean,
        val expiryTime: Int,
        val averageReduction: String,
        val totalReductionCoin: Int, //一共省廨币数
        val totalReplaceText: String,
        val buyImageUrl: String,
        val boughtImageUrl: String,
        val ruleDesc: String,
        val discountRank:  ArrayList<*>,
        val privileges:  ArrayList<*>,
        val banner: Banner,
        val recommends: RecommendList
)
