/*
 * Describes one benefit card: a user's prize with its time window, status and display texts.
 */
package app.model

/**
 * 福利卡片
 */
data class BenefitsCard(
    val userId: Int = 0,
    val startTime: Int = 0,
    val expiryTime: Int = 0,
    val status: Int = 0,
    val prizeId: Int = 0,
    val prizeType: Int = 0,
    val prizeName: String = "",
    val rewardValue: Int = 0,
    val validDay: Int = 0,//有效天数
    val rewardTitle: String = "",
    val prizeStatus: Int = 0,
    val desc: String = "",
    val img: String = "",
    val url: String = "",
    val title: String = "",
    val shortDesc: String = "",
    val buttonText: String = "",
    val action: String = "",
    val isExpire: Boolean = false,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and copies start
     * false.
     */
    var expireFlag = false
}
