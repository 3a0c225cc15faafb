package model

/**
 * One entry of a book's reward list (from BookRewardModel).
 */
data class BookReward(
    val userId: Int,
    val num: Int,
    val costTime: Long,
    val name: String,
    val avatarUrl: String,
    val prizeDesc: String,
    val ranking: Int,
    val userVipLevel: Int,
    val userVipType: Int
)
