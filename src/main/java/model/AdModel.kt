package model

/**
 * The configuration of one ad placement: the page it serves (position, such as "check_in"), the
 * ad unit it loads (placementId), how long a shown or granted ad holds (interval, seconds),
 * whether it may show (status, 0 blocks it) and when it last showed (lastTime, milliseconds), the
 * label of the button that offers it, and the reward the server grants for watching it (rewardId,
 * rewardType).
 */
data class AdModel(
    val position: String = "",
    val interval: Int = 0,
    val status: Int = 0,
    val lastTime: Long = 0L,
    val buttonText: String = "",
    val rewardId: Int = 0,
    val rewardType: Int = 0,
    val placementId: String = ""
) {
    val page: String get() = position
    val showInterval: Int get() = interval
    val lastShowTime: Long get() = lastTime
}
