package app.billing

/**
 * price is display text only; compute with microsPrice. offers defaults to empty, never null.
 */
data class SkuItem(
    val id: String,
    val currency: String,
    /**
     * 格式化过的金额 ￥5.99
     */
    val price: String,
    /**
     * 获取未经格式化的商品价格。
     * 示例：5450000 表示 micros 金额 5.45 美元。
     */
    val microsPrice: Long,
    /**
     * 当前订阅者是否具有未来付款的预期价格的优惠
     * */
    val introductory: Boolean = false,
    val isVersion5Subs: Boolean = false,

    val offers: List<SkuOffer> = emptyList()
)
