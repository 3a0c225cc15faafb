package model

/**
 * The configuration of one ad placement (its page key, such as "check_in"): how long a granted
 * reward holds (interval, seconds), whether it was granted (status 1) and when (lastTime,
 * milliseconds), the label of the button that offers it, and the reward
 * the server grants for watching it (rewardId, rewardType).
 */
data class AdModel(
    val position: String = "",
    val interval: Int = 0,
    val status: Int = 0,
    val lastTime: Long = 0L,
    val buttonText: String = "",
    val rewardId: Int = 0,
    val rewardType: Int = 0
)
