package app.model

/**
 * One gift of the reader's reward dialog: its text, gift id, price in coins (0 is free), the
 * price's unit text and its picture. price repeats coin.
 */
data class RewardItem(
    val desc: String,
    val id: Int,
    val coin: Int,
    val unit: String,
    val imageRes: Int
) {
    val price: Int get() = coin
}
