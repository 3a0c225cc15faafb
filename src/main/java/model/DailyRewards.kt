package model

/** A daily reward as the welfare screens take it: the reward and the name of the premium it pays in. */
data class DailyRewards(
    val reward: String,
    val premiumName: String
)
