package app.model

/**
 * bought is an Int flag rather than a Boolean, unlike DiscountDetailInfo.isBought.
 */
data class DiscountInfo(
        val discount: Int, //折扣
        val bought: Int, //是否购买
        val expiry: Int, //过期类型
        val desc: String, //商品描述
        val expiryTime: Int //过期时间
)
