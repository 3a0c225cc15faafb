package app.model

/** One reward entry: coins and bonus coins given to a book, with its name and time. */
data class RewardLog(
    val id: Int,
    val bookId: Int,
    val chapterId: Int,
    val coin: Int,
    val premium: Int,
    val name: String,
    val time: Int,
    /** What the reward went to (the server's prize_desc); empty shows the name alone. */
    val target: String = ""
)
