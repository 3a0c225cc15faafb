package app.model

/** The reader's balance after a chapter unlock, as the unlock response reports it. */
data class PageCursor(
    val coin: Int,
    val premium: Int,
    val dedicatedPremium: Int,
    val goldTotal: Int,
    val goldRemain: Int,
    val cashTotal: Int,
    val cashRemain: Int
)
